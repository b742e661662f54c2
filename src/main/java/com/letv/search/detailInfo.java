/*
 * Plain holder for one video's details: every field is a public string set directly by callers,
 * and the getters expose only some of them.
 */
package com.letv.search;

public class detailInfo {

	public String name;
	public String director;
	public String actor;
	public String subCategory;
	public String category;
	public String playUrl;
	public String picUrl;
	public String des;
	public String duration;
	public String pushFlag;
	public String playStreams;
	public String vid;
	public String episodesCount;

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

	public String getplayUrl() {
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
