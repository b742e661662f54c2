/*
 * Finishes whichever activity it was given. BackClickListener and MovieBackClickListener only
 * narrow the constructor's type.
 */
package com.letv.search;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
class SearchBackClickListener implements View.OnClickListener {
	private final Activity activity;

	SearchBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
