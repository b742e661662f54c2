package com.letv.search;

import android.view.View;
import android.widget.AbsListView;

/** Loads the next result page once the list is scrolled to its end. */
class SearchScrollListener implements AbsListView.OnScrollListener {
	private final SearchActivity activity;

	SearchScrollListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		final SearchActivity a = activity;
		if (a.searching || a.keyword == null || a.resultAdapter == null || totalItemCount == 0
				|| firstVisibleItem + visibleItemCount < totalItemCount) {
			return;
		}
		a.searching = true;
		a.pageNumber++;
		final int page = a.pageNumber;
		final String word = a.keyword;
		a.footerLayout.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				a.loadSearchPage(word, page);
			}
		}).start();
	}
}
