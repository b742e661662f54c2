/*
 * Starts a search from the button with the trimmed field text. search is also the shared entry
 * point for suggestion and hot-keyword taps.
 */
package com.letv.appstore;

import android.view.View;
import android.widget.Toast;

/** Searches the apps matching the typed word. */
class SearchButtonClickListener implements View.OnClickListener {
	private final AppSearchActivity activity;

	SearchButtonClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		search(activity, activity.searchEdit.getText().toString().trim());
	}

	/** Shows word in the field and searches its apps on a worker thread. */
	static void search(final AppSearchActivity a, final String word) {
		// An empty or null word only shows a toast; no request is made.
		if (word == null || word.length() == 0) {
			Toast.makeText(a, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		// Marks the text as set here, so SearchTextWatcher asks no suggestions for it.
		a.searchEdit.setTag(word);
		a.searchEdit.setText(word);
		a.hideKeyboard();
		a.keyListView.setVisibility(View.GONE);
		a.noAppView.setVisibility(View.GONE);
		// SearchHandler hides the spinner again when msgApps arrives.
		a.loadingProgress.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				// This passes false, whereas SearchTextWatcher passes true when it asks for
				// suggestions.
				a.requestSearch(word, false);
			}
		}).start();
	}
}
