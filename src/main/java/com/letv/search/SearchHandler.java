/*
 * Applies worker results to SearchActivity on the UI thread. It reads the shared fields searchData
 * and resultAdapter rather than the message itself. Both page messages clear searching, so
 * SearchButtonClickListener will accept the next search.
 */
package com.letv.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows SearchActivity's loads on the UI thread: stateOne a first result page, stateTwo the hot
 * keywords, stateThree a further page appended to the list.
 */
class SearchHandler extends Handler {
	private final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.stateOne) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.searching = false;
			// firstLoad is cleared after the first page message, whatever its outcome.
			activity.firstLoad = false;
			activity.footerLayout.setVisibility(View.GONE);
			// A null result, a null list or an empty list all show the no-result view.
			if (activity.searchData == null || activity.searchData.data_list == null || activity.searchData.data_list.isEmpty()) {
				activity.resultList.setVisibility(View.INVISIBLE);
				activity.noFileView.setVisibility(View.VISIBLE);
				// resultCountLabel is shown in place of a count.
				activity.resultCountText.setText(activity.resultCountLabel);
			} else {
				activity.bindResultAdapter();
				activity.noFileView.setVisibility(View.GONE);
				activity.topPointLayout.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.VISIBLE);
				// The count is the size of this first page's list, so 20 items give "共找到20个结果，"
				// followed by the tip.
				activity.resultCountText.setText("共找到" + activity.searchData.data_list.size() + "个结果，" + activity.resultTipLabel);
			}
		} else if (msg.what == activity.stateTwo) {
			activity.showTopButtons();
		} else if (msg.what == activity.stateThree) {
			activity.searching = false;
			activity.footerLayout.setVisibility(View.GONE);
			if (activity.resultAdapter != null && activity.searchData != null && activity.searchData.data_list != null) {
				int before = activity.resultAdapter.getCount();
				activity.resultAdapter.addNewItem(activity.searchData.data_list);
				activity.resultAdapter.notifyDataSetChanged();
				// A page with nothing new is the end: no further page is asked for.
				if (activity.resultAdapter.getCount() == before) {
					activity.keyword = null;
				}
			}
		}
	}
}
