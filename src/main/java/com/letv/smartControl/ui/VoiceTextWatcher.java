/*
 * Keeps the send key's enabled state in step with the text panel's content after each edit.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.letv.smartControl.R;

/**
 * The text panel's text: the remote's send key (R.id.inputSend) is enabled only while there is
 * text other than white space.
 */
public class VoiceTextWatcher implements TextWatcher {
	private final InputView view;

	public VoiceTextWatcher(InputView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The send key is looked up in the whole activity window; when the view's context is not
		// an Activity, nothing changes.
		if (view.getContext() instanceof Activity) {
			View send = ((Activity) view.getContext()).findViewById(R.id.inputSend);
			if (send != null) {
				// The text passes through InputView.removeWhitespace before the check, so the key
				// follows what is left after that.
				send.setEnabled(!"".equals(InputView.removeWhitespace(s.toString())));
			}
		}
	}
}
