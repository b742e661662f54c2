/*
 * Reuses StoreBackClickListener's finish-on-click for an AppDetailActivity.
 */
package com.letv.appstore;

/** Closes AppDetailActivity. */
class DetailBackClickListener extends StoreBackClickListener {
	DetailBackClickListener(AppDetailActivity activity) {
		super(activity);
	}
}
