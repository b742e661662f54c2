/*
 * Builder that makes an AppDialog through the newDialog hook; the cast in create() holds because
 * that override supplies every dialog.
 */
package com.letv.smartControl.tools;

import android.content.Context;

public class DialogBuilder extends CustomDialog.Builder {

	public DialogBuilder(Context context) {
		super(context);
	}

	@Override
	protected CustomDialog newDialog(Context context) {
		return new AppDialog(context);
	}

	@Override
	public AppDialog create() {
		return (AppDialog) super.create();
	}
}
