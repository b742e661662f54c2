/*
 * Clears the search field; SearchTextWatcher then sees empty text, hides the suggestions and shows
 * the hot keywords again.
 */
package com.letv.appstore;

import android.view.View;

/** Empties the search field. */
class SearchDeleteClickListener implements View.OnClickListener {
	private final AppSearchActivity activity;

	SearchDeleteClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
