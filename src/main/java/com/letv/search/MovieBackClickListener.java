/*
 * Reuses SearchBackClickListener's finish-on-click for the movie detail screen.
 */
package com.letv.search;

/** Closes MovieDetailActivity. */
class MovieBackClickListener extends SearchBackClickListener {
	MovieBackClickListener(MovieDetailActivity activity) {
		super(activity);
	}
}
