/*
 * Gives the recommend screen SearchBackClickListener's back behaviour unchanged.
 */
package com.letv.search;

/** Closes TopRecommendActivity. */
class TopBackClickListener extends SearchBackClickListener {
	TopBackClickListener(TopRecommendActivity activity) {
		super(activity);
	}
}
