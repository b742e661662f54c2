/*
 * Dialog button handler for the no-TV-found question. It dismisses the dialog before calling
 * restartUpnpSearch, so the new search starts with the dialog already gone.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * No-TV-found question: search again.
 */
public class RefreshDialogListener implements DialogInterface.OnClickListener {
	private final SmartControlActivity act;

	public RefreshDialogListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		act.restartUpnpSearch();
	}
}
