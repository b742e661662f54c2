/*
 * Runs a full search for the tapped suggestion, taking its text from keyResult.name at the row's
 * position. search also writes the text into the field and hides the list.
 */
package com.letv.appstore;

import android.view.View;
import android.widget.AdapterView;

/** Searches the tapped suggestion. */
class SearchKeyItemClickListener implements AdapterView.OnItemClickListener {
	private final AppSearchActivity activity;

	SearchKeyItemClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchButtonClickListener.search(activity, activity.keyResult.name.get(position));
	}
}
