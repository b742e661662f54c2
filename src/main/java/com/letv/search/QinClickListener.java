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
		final MovieDetailActivity a = activity;
		if (!a.loaded || a.qualityNames == null || a.qualityNames.length == 0) {
			return;
		}
		a.dialogBuilder.setTitle("清晰度").setItems(a.qualityNames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				a.selectedIndex = which;
				a.qinText.setText(a.qualityNames[which]);
			}
		}).create().show();
	}
}
