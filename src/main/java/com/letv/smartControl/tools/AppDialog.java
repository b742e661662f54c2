/*
 * A CustomDialog subtype that adds nothing; DialogBuilder creates it so that create() returns this
 * type.
 */
package com.letv.smartControl.tools;

import android.content.Context;

/**
 * The confirmation dialog of the old screens, built by DialogBuilder.
 */
public class AppDialog extends CustomDialog {

	public AppDialog(Context context) {
		super(context);
	}
}
