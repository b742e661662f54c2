// Stand-in for the iFlytek speech SDK (com.iflytek.ui.RecognizerDialogListener), which no registry
// serves: the callback of its recognizer dialog.
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
	@SuppressWarnings("rawtypes")
	void onResults(ArrayList results, boolean isLast);

	void onEnd(SpeechError error);
}
