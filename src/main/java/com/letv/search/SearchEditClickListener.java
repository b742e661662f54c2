/*
 * Tapping the search field shows SearchActivity's keyboard, and starting a search through
 * SearchButtonClickListener hides it again.
 */
package com.letv.search;

import android.view.View;

/** Brings up the keyboard for the search field. */
class SearchEditClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchEditClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showKeyboard();
	}
}
