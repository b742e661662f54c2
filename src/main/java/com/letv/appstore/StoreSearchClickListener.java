/*
 * Starts AppSearchActivity on top of AppStoreActivity; the search screen's back button finishes it
 * and returns here.
 */
package com.letv.appstore;

import android.content.Intent;
import android.view.View;

/** Opens the app search. */
class StoreSearchClickListener implements View.OnClickListener {
	private final AppStoreActivity activity;

	StoreSearchClickListener(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AppSearchActivity.class));
	}
}
