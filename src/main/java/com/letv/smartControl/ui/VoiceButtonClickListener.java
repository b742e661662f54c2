/*
 * Opens the voice dialog and starts listening, pointing the voice link at the TV when one is
 * linked.
 */
package com.letv.smartControl.ui;

import android.view.View;

import com.letv.smartControl.tools.Engine;

/**
 * The text panel's voice key: connects the voice link to the linked TV when its address is known,
 * shows the voice dialog and starts listening.
 */
public class VoiceButtonClickListener implements View.OnClickListener {
	private final InputView view;

	public VoiceButtonClickListener(InputView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String ip = Engine.getInstance().getRemoteIP();
		// With no known address the link is neither pointed nor started, but the dialog still
		// opens and talk() still runs.
		if (ip != null) {
			view.voicePanelController.setRemoteIp(ip);
			view.voicePanelController.start();
		}
		view.voiceDialog.show();
		view.voicePanelController.talk();
	}
}
