/*
 * Finishes the activity it was given on any click. The per-screen back listeners extend it only to
 * fix the activity type.
 */
package com.letv.appstore;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
class StoreBackClickListener implements View.OnClickListener {
	private final Activity activity;

	StoreBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
