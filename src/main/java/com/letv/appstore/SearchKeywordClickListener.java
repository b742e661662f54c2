/*
 * Runs a search for one hot keyword. The button's Integer tag must index topKeywords.name, and a
 * null slot there makes search show the empty-word toast.
 */
package com.letv.appstore;

import android.view.View;

/** Searches the hot keyword of the tapped button; its tag is the index into the keywords. */
class SearchKeywordClickListener implements View.OnClickListener {
	private final AppSearchActivity activity;

	SearchKeywordClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchButtonClickListener.search(activity, activity.topKeywords.name.get((Integer) v.getTag()));
	}
}
