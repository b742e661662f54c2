/*
 * Holds the fields of one advertisement answer; only ad_url and clickthrough can be read back,
 * while source and url are set with no getter here.
 */
package com.letv.remotecontrol.util.FLVCD;

/**
 * An ad answer of the parse service: the page it is for, the ad video and its click-through
 * link.
 */
public class ADResponse {
	private String mSource;
	private String mUrl;
	private String mAd_url;
	private String mClickthrough;

	public void setSource(String source) {
		this.mSource = source;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getAd_url() {
		return mAd_url;
	}

	public void setAd_url(String ad_url) {
		this.mAd_url = ad_url;
	}

	public String getClickthrough() {
		return mClickthrough;
	}

	public void setClickthrough(String clickthrough) {
		this.mClickthrough = clickthrough;
	}
}
