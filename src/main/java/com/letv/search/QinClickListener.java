/*
 * Shows a list dialog of the movie's quality labels. Picking one stores its index, which
 * PlayClickListener maps to a stream key, and shows the label.
 */
package com.letv.search;

import android.content.DialogInterface;
import android.view.View;

/** Lets the user pick the quality MovieDetailActivity plays in. */
class QinClickListener implements View.OnClickListener {
	private final MovieDetailActivity activity;

	QinClickListener(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// There is nothing to choose before loading or when no labels were parsed.
		if (!activity.loaded || activity.qualityNames == null || activity.qualityNames.length == 0) {
			return;
		}
		activity.dialogBuilder.setTitle("清晰度").setItems(activity.qualityNames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.selectedIndex = which;
				activity.qinText.setText(activity.qualityNames[which]);
			}
		}).create().show();
	}
}
