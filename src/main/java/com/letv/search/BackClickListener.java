/*
 * Reuses SearchBackClickListener's finish-on-click for the series detail screen.
 */
package com.letv.search;

/** Closes TvDetailActivity. */
class BackClickListener extends SearchBackClickListener {
	BackClickListener(TvDetailActivity activity) {
		super(activity);
	}
}
