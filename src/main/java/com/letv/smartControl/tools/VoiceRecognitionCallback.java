/*
 * Bridges voice-client events to the text panel. Each event is forwarded to the VoiceControlView
 * under the panel view when one is there, and the final result or an error also closes the dialog.
 */
package com.letv.smartControl.tools;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.letv.gardario.Yzsclient;
import com.letv.smartControl.R;
import com.letv.voice.DmrConnector;

/**
 * Voice input of the text panel: passes the connector's events to the panel's VoiceControlView
 * and writes the recognised text into the edit text, closing the voice dialog.
 */
public class VoiceRecognitionCallback implements Yzsclient.YzsListener {
	private final VoiceControlView panel;
	private final Dialog dialog;
	private final DmrConnector connector;
	private final EditText editText;

	public VoiceRecognitionCallback(View panelView, Dialog dialog, DmrConnector connector,
			EditText editText) {
		View v = panelView.findViewById(R.id.voicepanel);
		// Null when the view is missing or of another type; every forward below checks for this.
		this.panel = v instanceof VoiceControlView ? (VoiceControlView) v : null;
		this.dialog = dialog;
		this.connector = connector;
		this.editText = editText;
	}

	@Override
	public void onTalkResult(String text) {
		if (panel != null) {
			panel.onTalkResult(text);
		}
		if (text != null) {
			// Appends rather than replaces, then moves the caret to the end; a null result still
			// closes the dialog.
			editText.append(text);
			editText.setSelection(editText.getText().length());
		}
		dialog.dismiss();
	}

	@Override
	public void onTalkError(int msg) {
		if (panel != null) {
			panel.onTalkError(msg);
		}
		// The connector is paused before the dialog closes, but only on an error.
		connector.pause();
		dialog.dismiss();
	}

	/**
	 * This and the remaining events only update the panel and leave the dialog and the text as
	 * they are.
	 */
	@Override
	public void onTalkStart() {
		if (panel != null) {
			panel.onTalkStart();
		}
	}

	@Override
	public void onTalkStop() {
		if (panel != null) {
			panel.onTalkStop();
		}
	}

	@Override
	public void onTalkCancel() {
		if (panel != null) {
			panel.onTalkCancel();
		}
	}

	@Override
	public void onVolumeUpdate(int volume) {
		if (panel != null) {
			panel.onVolumeUpdate(volume);
		}
	}

	@Override
	public void onconnected(int results) {
		if (panel != null) {
			panel.onconnected(results);
		}
	}

	@Override
	public void ondisconnected() {
		if (panel != null) {
			panel.ondisconnected();
		}
	}

	@Override
	public void onconnect() {
		if (panel != null) {
			panel.onconnect();
		}
	}

	@Override
	public void onConnectFailed() {
		if (panel != null) {
			panel.onConnectFailed();
		}
	}
}
