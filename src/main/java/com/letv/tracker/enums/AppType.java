package com.letv.tracker.enums;

/**
 * Maps each tracked application to the app id string it reports under.
 */
public enum AppType {
	LeShop("LeShop"),//网上乐购
	/**
	 * The reported id carries a trailing "ed" that the constant name lacks.
	 */
	LetvUltimate("LetvUltimateed"),//即点即用
	LePhoneDLNA("LePhoneDLNA"),//随身影视升级后的包名
	Weibo("Weibo"),//微博
	
	WPS("WPS"),
	WPSOffice("WPSOffice"),
	Letv("Letv"),//loop和小米盒子
	LeShot("LeShot"),//超级截屏
	BaiduInput("BaiduInput"),
	LeSearch("LeSearch"),
	
	WoUnicom("UnicomWo"),//联通Wo应用中心
	WoStore("WoStore"),//联通Wo应用商店
	UnicomClient("UnicomClient"),//联通可视通
	Wo116114("Wo116114"), //我的联通、云视讯
	
	ZhuoMian("ZhuoMian"), //导购桌面
	ChaoJiZhiBo("ChaoJiZhiBo"), //超级直播(体育)
	WhatsLIVE("WhatsLIVE"),//体育一元购
	LEHAI("LEHAI"),//乐嗨
	LeTing("LeTing"),//乐听
	Lesports("Lesports"),//体育
	LePlay("LePlay"),//播放器
	LeSportsTV("LeSportsTV"),//体育（electric TV（智能电视端））
	LetvDpkk("LetvDpkk"),//天天看电视
	LetvTvControl("LetvTvControl");//远程控制（HelioClient）
	
	private String appId;
	private AppType(String appId){
		this.appId = appId;
	}
	
	public String getAppId(){
		return appId;
	}
	/**
	 * Exact, case-sensitive match against the reported ids rather than the constant names, so
	 * "UnicomWo" is found but "WoUnicom" is not. A null id returns false.
	 */
	public static boolean isExsited(String id){
		for(AppType at: AppType.values()){
			if(at.getAppId().equals(id))
				return true;
		}
		return false;
	}
}
