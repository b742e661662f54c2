/*
 * Confirm button handler for the remote's exit question.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

import com.letv.smartControl.tools.Engine;

/**
 * Exit question of the remote: leave the room, stop the TV search and close.
 */
public class OkDialogListener implements DialogInterface.OnClickListener {
	private final ControlActivity act;

	public OkDialogListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The three-screen exit is sent only when Engine reports that it has started. The UPnP
		// search is closed in either case before the activity finishes.
		if (Engine.getInstance().isStart()) {
			Engine.getInstance().exitThreeScreen();
		}
		Engine.closeUPNPDevices();
		act.finish();
	}
}
