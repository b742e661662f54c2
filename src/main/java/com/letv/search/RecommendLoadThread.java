/*
 * On a worker thread, fetches the guide for this phone's MAC address, parses it into RecommendData
 * and posts indexOne.
 */
package com.letv.search;

import com.letv.remotecontrol.util.Utils;

/** Loads TopRecommendActivity's page from the hot guide of this phone. */
class RecommendLoadThread implements Runnable {
	static final String GUIDE_URL = "http://api.hdtv.example/iptv/api/box/leso.json?mac=";
	private final TopRecommendActivity activity;

	RecommendLoadThread(TopRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = activity.fetchText(GUIDE_URL + Utils.getMacAddress(activity));
		// An empty reply or a failed parse leaves recommendData null. indexOne is posted either
		// way, so its receiver must allow for null.
		topList guide = json.length() == 0 ? null : parseJsonStr.parseHotOnlineData(json);
		activity.recommendData = guide == null ? null : new RecommendData(guide);
		activity.handler.sendEmptyMessage(activity.indexOne);
	}
}
