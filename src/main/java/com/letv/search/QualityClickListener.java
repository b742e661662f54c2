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
		final TvDetailActivity a = activity;
		if (a.qualities == null || a.qualities.length == 0) {
			return;
		}
		a.dialogBuilder.setTitle("清晰度").setItems(a.qualities, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				a.selectedIndex = which;
				a.qualityText.setText(a.qualities[which]);
			}
		}).create().show();
	}
}
