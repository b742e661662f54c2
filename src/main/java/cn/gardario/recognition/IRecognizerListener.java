/*
 * Callbacks a recognizer drives through one session: recording start, volume and stop, partial
 * then final text, the understanding answer, errors, model loading and VAD timeout.
 */
package cn.gardario.recognition;

import cn.gardario.common.util.ErrorUtil;

/**
 * Events of a Recognizer. The type arguments are Recognizer.ONLINE, OFFLINE or RECOGNIZER; the
 * Trans2Protocol calls turn a recognition result into the protocol text the listener wants sent.
 */
public interface IRecognizerListener {
	void onUpdateVolume(int volume);

	void onRecordingStop();

	void onRecordingStart();

	void onRecognitionResult(int type, String result);

	void onRecognitionParticalResult(String result);

	void onPVRResult(int type, String result);

	void onError(int type, ErrorUtil error);

	void onModelLoaded();

	void onVADTimeout();

	/**
	 * Unlike the others, the two Trans2Protocol methods return text that goes back to the
	 * recognizer.
	 */
	String offlineTrans2Protocol(String type, String result);

	String onlineTrans2Protocol(String type, String result);
}
