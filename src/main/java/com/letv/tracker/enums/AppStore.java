/*
 * Maps each supported app store to the fixed string id that getId returns, so a store is reported
 * by that string rather than by its constant name. Many ids differ from the constant names in
 * spelling and case.
 */
package com.letv.tracker.enums;

public enum AppStore {
	Store360("360"),
	Baidu("baidu"),
	Wandoujia("wandoujia"),
	Hiapk("AndroidMarket"),
	Anzhi("anzhi"),
	GPlay("googleplay"),
	Zs91("91zhushou"),
	AppMi("xiaomi"),
	AppMy("tencentyyb"),
	Appchina("yingyonghui"),
	Gfan("jifeng"),
	Nduoa("Nduo"),
	MobileMM("mobileMM"),
	MarketEoe("youyi"),
	StoreWo("woshangcheng"),
	Ggmark("3GAndroid"),
	Mumayi("mumayi"),
	Apper163("163App"),
	MarketSogou("sogoumarket"),
	Sogoutools("sogoutools"),
	Paojiao("paojiao"),
	Appcenter("taobao"),
    LenovoMM("leStore"),
    Nearme("nearme"),
    Coolmart("coolmart"),
    Anzhuoapk("gioneestore"),
    Hicloud("huawei"),
    Samsung("samsung"),
    Meizu("meizu"),
	StoreVivo("vivo"),
	StoreHTC("htcstore");
	/**
	 * Set once by the constructor and never reassigned, so each constant's id stays fixed.
	 */
	private String storeId;
	AppStore(String storeId){
		this.storeId = storeId;
	}
	
	public String getId(){
		return this.storeId;
	}
}
