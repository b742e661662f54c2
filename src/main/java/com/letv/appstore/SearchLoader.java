/*
 * Runs off the UI thread: it fetches the top-apps list and hands the names to AppSearchActivity as
 * its hot keywords through a rowIndex message.
 */
package com.letv.appstore;

/**
 * Loads AppSearchActivity's hot keywords: the names of the store's top apps, nine slots, a slot
 * left null when there are fewer.
 */
class SearchLoader implements Runnable {
	static final String TOP_URL = "http://api.appstore.example/appsearch?query=&page=1&pageSize=10&ccode=20&model=&status=SENDED_UP";
	private final AppSearchActivity activity;

	SearchLoader(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = activity.fetchText(TOP_URL);
		appInfo top = json.length() == 0 ? null : parseApp.parseSearchList(json);
		// An empty download, a failed parse or an empty name list leaves topKeywords unchanged and
		// sends nothing.
		if (top == null || top.name.isEmpty()) {
			return;
		}
		// For example, six names become six names plus three null entries.
		while (top.name.size() < 9) {
			top.name.add(null);
		}
		activity.topKeywords = top;
		activity.handler.sendEmptyMessage(activity.rowIndex);
	}
}
