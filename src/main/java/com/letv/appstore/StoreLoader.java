/*
 * Runs off the UI thread. It stores the parsed lists in appData, or null for an empty download,
 * before sending defaultIndex, and StoreHandler reads appData when that message arrives.
 */
package com.letv.appstore;

/** Loads the app store's category lists for AppStoreActivity. */
class StoreLoader implements Runnable {
	static final String LIST_URL = "http://api.appstore.example/iptv/api/mobile/apps/list";
	private final AppStoreActivity activity;

	StoreLoader(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = activity.fetchText(LIST_URL);
		activity.appData = json.length() == 0 ? null : parseApp.parseAppList(json);
		activity.handler.sendEmptyMessage(activity.defaultIndex);
	}
}
