/*
 * Holds a TV series detail page as parseJsonStr.parseTvDetail fills it: scalar metadata plus
 * per-episode lists where index i in playUrl, aorder, duration, vid, pushFlag and videoName
 * describes the same episode. The lists stay null until that parser creates them.
 */
package com.letv.search;

import java.util.List;

/**电视剧详情页数据*/
public class tvDetailInfo {

	public String name;//名字
	public String director;//导演
	public String actor;//演员
	public String subCategory;//分类
	public List<String> playUrl;//播放地址
	public List<String> aorder;
	public String picUrl; //海报地址
	public String des;
	public String playStreams;//可播放的码流
	public List<String> duration;
	public List<String> vid;
	public List<String> pushFlag;
	public String category;
	/**
	 * The number of episodes the parser kept, equal to the list lengths after parseTvDetail.
	 */
	public int episodesCount;
	public List<String> videoName;
	public String getName() {
		return name;
	}

	public String getDirector() {
		return director;
	}

	public String getActor() {
		return actor;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public List<String> getplayUrl() {
		return playUrl;
	}
	public String getpicUrl() {
		return picUrl;
	}
	public String getdes() {
		return des;
	}
	public String getplayStreams() {
		return playStreams;
	}
}
