/*
 * Opens AppDetailActivity for the tapped grid item, with extra "appId". Subclasses override only
 * category, to pick which appData list supplies the id.
 */
package com.letv.appstore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the detail of the tapped game; the other categories' listeners extend this one. */
class StoreGameItemClickListener implements AdapterView.OnItemClickListener {
	final AppStoreActivity activity;

	StoreGameItemClickListener(AppStoreActivity activity) {
		this.activity = activity;
	}

	/** The category whose grid this listener serves. */
	appInfo category() {
		return activity.appData.game;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AppDetailActivity.class);
		// The position must index the same category list the grid shows, and appData must already
		// be loaded.
		intent.putExtra("appId", category().appID.get(position));
		activity.startActivity(intent);
	}
}
