/*
 * Shows a list dialog of the series' quality labels. The chosen index is what EpisodeClickListener
 * uses to pick a stream key from labels.
 */
package com.letv.search;

import android.content.DialogInterface;
import android.view.View;

/** Lets the user pick the quality TvDetailActivity's episodes play in. */
class QualityClickListener implements View.OnClickListener {
	private final TvDetailActivity activity;

	QualityClickListener(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.qualities == null || activity.qualities.length == 0) {
			return;
		}
		// dialogBuilder is shared, so each tap sets its title and items again.
		activity.dialogBuilder.setTitle("清晰度").setItems(activity.qualities, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.selectedIndex = which;
				activity.qualityText.setText(activity.qualities[which]);
			}
		}).create().show();
	}
}
