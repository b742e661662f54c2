/*
 * Receives synthesis results: audio with its text position, errors, and completion.
 */
package com.synenix.sdk.proguard;

import com.synenix.sdk.ErrorCode;

public interface SynthCallback {
    public void onFinish();
    public void onError(ErrorCode error);
    public boolean onAudio(int pos, byte[] audio);
}
