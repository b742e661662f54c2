/*
 * Fetches the most watched videos on a worker thread, keeps the first nine names for
 * SearchActivity and posts stateTwo. On an empty or failed reply, nothing is posted.
 */
package com.letv.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the hot keywords of SearchActivity: the names of the most watched videos, nine slots, a
 * slot left null when there are fewer.
 */
class SearchLoadThread implements Runnable {
	static final String HOT_URL = "http://api.tvbox.example/iptv/api/box/s/"
			+ "name|viewPic|categoryName|aid|category|src|dataType.json?dt=1&or=9&pn=1&ph=420003&ps=20&cg=1,2,3,4,5";
	private final SearchActivity activity;

	SearchLoadThread(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		movieInfo hot = parseJsonStr.parse(activity.fetchText(HOT_URL));
		if (hot == null || hot.data_list == null || hot.data_list.isEmpty()) {
			return;
		}
		List<String> names = new ArrayList<String>();
		// The list is always nine long: for example, five results give five names followed by four
		// nulls.
		for (int i = 0; i < 9; i++) {
			names.add(i < hot.data_list.size() ? hot.data_list.get(i).name : null);
		}
		activity.topNames = names;
		activity.handler.sendEmptyMessage(activity.stateTwo);
	}
}
