/*
 * Pauses voice input when the voice dialog goes away, by any route.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * The voice dialog closed: whatever is still being heard is dropped.
 */
public class VoiceDismissListener implements DialogInterface.OnDismissListener {
	private final InputView view;

	public VoiceDismissListener(InputView view) {
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		view.voicePanelController.pause();
	}
}
