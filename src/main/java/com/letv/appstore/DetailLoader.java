/*
 * Runs off the UI thread: it downloads and parses the app's detail JSON, then messages
 * AppDetailActivity's handler. It sends stepTwo when appId is null, the download is empty, parsing
 * fails or the name is empty; otherwise it sends stepOne.
 */
package com.letv.appstore;

/** Loads the detail of AppDetailActivity's app (extra "appId"). */
class DetailLoader implements Runnable {
	static final String DETAIL_URL = "http://api.appstore.example/iptv/api/mobile/apps/";
	private final AppDetailActivity activity;

	DetailLoader(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = activity.appId == null ? "" : activity.downloadText(DETAIL_URL + activity.appId + ".json");
		appDetailInfo info = json.length() == 0 ? null : parseApp.parseAppDetail(json);
		if (info == null || info.name == null || info.name.length() == 0) {
			activity.handler.sendEmptyMessage(activity.stepTwo);
			return;
		}
		// detailInfo is set before the message is sent, so DetailHandler finds it when it handles
		// stepOne.
		activity.detailInfo = info;
		activity.handler.sendEmptyMessage(activity.stepOne);
	}
}
