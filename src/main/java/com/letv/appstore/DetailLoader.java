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
		AppDetailActivity a = activity;
		String json = a.appId == null ? "" : a.downloadText(DETAIL_URL + a.appId + ".json");
		appDetailInfo info = json.length() == 0 ? null : parseApp.parseAppDetail(json);
		if (info == null || info.name == null || info.name.length() == 0) {
			a.handler.sendEmptyMessage(a.stepTwo);
			return;
		}
		a.detailInfo = info;
		a.handler.sendEmptyMessage(a.stepOne);
	}
}
