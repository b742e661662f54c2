/*
 * Collects CategoryInfo items into topInfo rows keyed by each item's flag, so parseHotOnlineData
 * can call add once per item and callers can look rows up in cateGoryInfos. The named topInfo
 * fields at the end are separate objects; add neither fills them nor puts them in the map.
 */
package com.letv.search;

import java.util.HashMap;

/*
 * see also class topInfo.java
 */
public class topList {

	public final HashMap<String, topInfo> cateGoryInfos = new HashMap<String, topInfo>();

	/**
	 * The first item with a given flag creates the row and stores it, and later items with the
	 * same flag append to that row, which keeps its lists parallel and data_count equal to their
	 * length. For example, flags A, B, A give two rows, with A at data_count 2. The result is
	 * always true.
	 */
	public boolean add(CategoryInfo mCategoryInfo) {
		topInfo topInfo = null;

		if (cateGoryInfos.containsKey(mCategoryInfo.flag)) {
			topInfo = cateGoryInfos.get(mCategoryInfo.flag);
			if (topInfo != null) {
				
				topInfo.img_url.add(mCategoryInfo.img_url);
				topInfo.detailTypes.add(mCategoryInfo.detailType);
				topInfo.descrip.add(mCategoryInfo.descri);
				topInfo.name.add(mCategoryInfo.name);
				topInfo.iptvAlbumId.add(mCategoryInfo.iptvAlbumId);
				topInfo.paramValue.add(mCategoryInfo.paramValue);
				topInfo.playurl.add(mCategoryInfo.play_url);
				topInfo.src.add(mCategoryInfo.src);

				// 栏内的个数
				topInfo.data_count++;
			}

		} else {
			topInfo = new topInfo(mCategoryInfo.flag);
			
			topInfo.img_url.add(mCategoryInfo.img_url);
			topInfo.detailTypes.add(mCategoryInfo.detailType);
			topInfo.descrip.add(mCategoryInfo.descri);
			topInfo.name.add(mCategoryInfo.name);
			
			topInfo.iptvAlbumId.add(mCategoryInfo.iptvAlbumId);
			topInfo.paramValue.add(mCategoryInfo.paramValue);
			topInfo.playurl.add(mCategoryInfo.play_url);
			topInfo.src.add(mCategoryInfo.src);

			topInfo.data_count++;
			cateGoryInfos.put(mCategoryInfo.flag, topInfo);
		}
		return true;
	}

	@Override
	public String toString() {
		// Uses HashMap.toString, which prints each topInfo in Object's default form, since topInfo
		// does not override toString.
		return cateGoryInfos.toString();
	}

	/* 所有支持的栏目 flag值 */
	public topInfo dfilm = new topInfo("纪录片");

	public topInfo ent = new topInfo("娱乐");

	public topInfo letvcp = new topInfo("乐视出品");
	
	public topInfo threedfilm = new topInfo("3D影院");

	public topInfo film = new topInfo("电影");

	public topInfo tv = new topInfo("电视剧");

	public topInfo cartoon = new topInfo("动漫");

	public topInfo letvmk = new topInfo("乐视制造");

	public topInfo variety = new topInfo("综艺");

	public topInfo music = new topInfo("音乐");

	public topInfo fengshang = new topInfo("风尚");
	
	public topInfo sportinfo = new topInfo("体育");
	
	public topInfo dolby = new topInfo("杜比频道");
	public topInfo yuanxian = new topInfo("网络院线");
	
	public topInfo sports = new topInfo("赛事直播");
	
	public topInfo live = new topInfo("直播");
	
	public topInfo bigImage = new topInfo("首页");
}
