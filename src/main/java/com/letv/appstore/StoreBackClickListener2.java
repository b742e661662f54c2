/*
 * Gives the same finish-on-click as StoreBackClickListener, constructed with an AppStoreActivity.
 */
package com.letv.appstore;

/** Closes AppStoreActivity. */
class StoreBackClickListener2 extends StoreBackClickListener {
	StoreBackClickListener2(AppStoreActivity activity) {
		super(activity);
	}
}
