/*
 * Abstract callbacks that a caller subclasses to follow one understanding session: recording
 * start, each recorded chunk with its volume, recording end, the start, end or absence of voice,
 * and then the result or an error.
 */
package com.synenix.sdk.speech;

import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;

/**
 * 语音理解回调。Events of one Understander session, delivered on the UI thread unless
 * setRunInUI(false); onFinish always comes last.
 */
public abstract class UnderstanderListener extends CommonListener {
	public abstract void onRecordStart();

	public abstract void onRecording(byte[] data, int volume);

	public abstract void onRecordEnd();

	public abstract void onVoiceBegin();

	public abstract void onVoiceEnd();

	public abstract void onVoiceNoFound();

	public abstract void onResult(UnderstanderResult result);

	public abstract void onError(ErrorCode error);

	public abstract void onFinish();
}
