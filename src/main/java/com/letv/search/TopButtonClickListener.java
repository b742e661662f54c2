/*
 * Puts the tapped hot keyword into the search box and runs the search for it.
 */
package com.letv.search;

import android.view.View;

/** Searches the hot keyword of the tapped button; its tag is the index into topNames. */
class TopButtonClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	TopButtonClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer within topNames' range, or the cast or the lookup throws.
		String word = (String) activity.topNames.get((Integer) v.getTag());
		activity.searchInput.setText(word);
		SearchButtonClickListener.search(activity, word);
	}
}
