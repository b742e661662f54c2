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
		SearchActivity a = activity;
		if (msg.what == a.stateOne) {
			a.loadingBar.setVisibility(View.GONE);
			a.searching = false;
			a.firstLoad = false;
			a.footerLayout.setVisibility(View.GONE);
			if (a.searchData == null || a.searchData.data_list == null || a.searchData.data_list.isEmpty()) {
				a.resultList.setVisibility(View.INVISIBLE);
				a.noFileView.setVisibility(View.VISIBLE);
				a.resultCountText.setText(a.resultCountLabel);
			} else {
				a.bindResultAdapter();
				a.noFileView.setVisibility(View.GONE);
				a.topPointLayout.setVisibility(View.GONE);
				a.resultList.setVisibility(View.VISIBLE);
				a.resultCountText.setText("共找到" + a.searchData.data_list.size() + "个结果，" + a.resultTipLabel);
			}
		} else if (msg.what == a.stateTwo) {
			a.showTopButtons();
		} else if (msg.what == a.stateThree) {
			a.searching = false;
			a.footerLayout.setVisibility(View.GONE);
			if (a.resultAdapter != null && a.searchData != null && a.searchData.data_list != null) {
				int before = a.resultAdapter.getCount();
				a.resultAdapter.addNewItem(a.searchData.data_list);
				a.resultAdapter.notifyDataSetChanged();
				// A page with nothing new is the end: no further page is asked for.
				if (a.resultAdapter.getCount() == before) {
					a.keyword = null;
				}
			}
		}
	}
}
