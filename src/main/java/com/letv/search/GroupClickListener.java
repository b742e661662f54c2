/*
 * Each group button must carry its index as an Integer tag, which is passed to showEpisodeGroup to
 * show that group's episodes.
 */
package com.letv.search;

import android.view.View;

/** Shows the episodes of the tapped group; its tag is the group index. */
class GroupClickListener implements View.OnClickListener {
	private final TvDetailActivity activity;

	GroupClickListener(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TvDetailActivity.showEpisodeGroup(activity, (Integer) v.getTag());
	}
}
