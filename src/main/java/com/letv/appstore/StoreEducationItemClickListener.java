/*
 * Overrides category, so a tap opens the app at that position of the education list.
 */
package com.letv.appstore;

/** Opens the detail of the tapped app of the "education" category. */
class StoreEducationItemClickListener extends StoreGameItemClickListener {
	StoreEducationItemClickListener(AppStoreActivity activity) {
		super(activity);
	}

	@Override
	appInfo category() {
		return activity.appData.education;
	}
}
