/*
 * Reuses StoreBackClickListener's finish-on-click for an AppSearchActivity.
 */
package com.letv.appstore;

/** Closes AppSearchActivity. */
class SearchBackClickListener extends StoreBackClickListener {
	SearchBackClickListener(AppSearchActivity activity) {
		super(activity);
	}
}
