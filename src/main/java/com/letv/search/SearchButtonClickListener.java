/*
 * Searches the field's trimmed text. search is static and takes the word as a parameter, so any
 * word can be searched, not only the field's.
 */
package com.letv.search;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Searches the word typed in the field, from the first page. */
class SearchButtonClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchButtonClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		search(activity, activity.searchInput.getText().toString().trim());
	}

	/** Starts the search of word on a worker thread; an empty word only asks for one. */
	static void search(final SearchActivity a, final String word) {
		if (word.length() == 0) {
			Toast toast = Toast.makeText(a, "请输入搜索关键字", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// While a search runs, a new one is dropped rather than queued. SearchHandler clears
		// searching when a page arrives.
		if (a.searching) {
			return;
		}
		a.hideKeyboard();
		a.searching = true;
		// A new word always restarts at page 1.
		a.pageNumber = 1;
		a.noFileView.setVisibility(View.GONE);
		a.topPointLayout.setVisibility(View.GONE);
		a.loadingBar.setVisibility(View.VISIBLE);
		// The fetch runs on a fresh thread so the UI thread is not blocked.
		new Thread(new Runnable() {
			public void run() {
				a.loadSearchPage(word, 1);
			}
		}).start();
	}
}
