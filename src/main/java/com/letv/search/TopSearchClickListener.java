/*
 * Each tap starts a new SearchActivity from the recommend screen, which stays underneath it.
 */
package com.letv.search;

import android.content.Intent;
import android.view.View;

/** Opens the search screen. */
class TopSearchClickListener implements View.OnClickListener {
	private final TopRecommendActivity activity;

	TopSearchClickListener(TopRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}
