/*
 * Receives recognition output: partial and final results through onResult, failures through
 * onError.
 */
package com.synenix.audio.recog;

import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;

public interface RecogListener {    
    void onResult(UnderstanderResult result);
    void onError( ErrorCode error);   
}
