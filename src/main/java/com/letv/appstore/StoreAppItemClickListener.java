/*
 * Reuses the game listener's tap handling, but takes the ids from the app category.
 */
package com.letv.appstore;

/** Opens the detail of the tapped app of the "app" category. */
class StoreAppItemClickListener extends StoreGameItemClickListener {
	StoreAppItemClickListener(AppStoreActivity activity) {
		super(activity);
	}

	@Override
	appInfo category() {
		return activity.appData.app;
	}
}
