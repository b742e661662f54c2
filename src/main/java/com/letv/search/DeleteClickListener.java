/*
 * When tapped, clears SearchActivity's shared searchInput field and leaves any results already
 * shown as they are.
 */
package com.letv.search;

import android.view.View;

/** Empties the search field. */
class DeleteClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	DeleteClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
