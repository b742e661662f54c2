/*
 * Declares the callbacks a voice client reports through: connection made, failed or lost,
 * recording start, audio chunks and end, voice begin, end or not found, understanding results,
 * errors and completion; a subclass must supply every handler.
 */
package com.synenix.tv.sdk.mobile;

import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;

public abstract class LeleClientListener extends CommonListener {

    public abstract void onConnect();

    public abstract void onConnectFailed();

    public abstract void onDisconnect();

    public abstract void onError(ErrorCode error);

    public abstract void onFinish();

    public abstract void onRecordEnd();

    public abstract void onRecording(byte[] data, int len);

    public abstract void onRecordStart();

    public abstract void onResult(UnderstanderResult result);

    public abstract void onVoiceBegin();

    public abstract void onVoiceEnd();

    public abstract void onVoiceNoFound();

}
