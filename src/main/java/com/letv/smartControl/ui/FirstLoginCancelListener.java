/*
 * Dialog button handler for the first-run screen's exit question. It just dismisses the dialog and
 * leaves FirstLoginActivity open; FirstLoginOkListener is the choice that closes it.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the first-run screen: stay.
 */
public class FirstLoginCancelListener implements DialogInterface.OnClickListener {
	private final FirstLoginActivity act;

	public FirstLoginCancelListener(FirstLoginActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
