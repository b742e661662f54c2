/*
 * Asks for the next result page on a background thread once the list is scrolled to its last row,
 * using the activity's searching flag, keyword and page counter as shared state.
 */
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
		// Example: 20 rows, first visible 15, 5 visible gives 15 + 5 = 20, so a page loads; the
		// zero check keeps an empty list, where 0 + 0 = 0, from loading.
		if (activity.searching || activity.keyword == null || activity.resultAdapter == null || totalItemCount == 0
				|| firstVisibleItem + visibleItemCount < totalItemCount) {
			return;
		}
		// Set before the thread starts, so further scroll callbacks return early instead of
		// starting a second load of the same page.
		activity.searching = true;
		activity.pageNumber++;
		// Copied into finals so the thread loads this moment's page and word, even if the
		// activity's fields change meanwhile.
		final int page = activity.pageNumber;
		final String word = activity.keyword;
		activity.footerLayout.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				activity.loadSearchPage(word, page);
			}
		}).start();
	}
}
