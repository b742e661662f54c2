/*
 * Tapping the search field calls showKeyboard, so the soft keyboard comes back after a search has
 * hidden it.
 */
package com.letv.appstore;

import android.view.View;

/** Brings up the keyboard for the search field. */
class SearchEditClickListener implements View.OnClickListener {
	private final AppSearchActivity activity;

	SearchEditClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showKeyboard();
	}
}
