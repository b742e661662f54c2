/*
 * Overrides category, so a tap opens the app at that position of the video list.
 */
package com.letv.appstore;

/** Opens the detail of the tapped app of the "video" category. */
class StoreVideoItemClickListener extends StoreGameItemClickListener {
	StoreVideoItemClickListener(AppStoreActivity activity) {
		super(activity);
	}

	@Override
	appInfo category() {
		return activity.appData.video;
	}
}
