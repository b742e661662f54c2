/*
 * Forwards each offline-engine callback to the matching handler method on the owning Recognizer,
 * so engine events update the recognizer's state and reach its listener through one path; the
 * adapter keeps no state of its own.
 */
package cn.gardario.recognition;

import cn.gardario.asr.fix.pro.USCRecognizerListener;
import cn.gardario.common.USCError;

import java.util.List;

class FixListenerAdapter implements USCRecognizerListener{

    final Recognizer recognizer;

	FixListenerAdapter(Recognizer r){
	    recognizer = r;
    }

    @Override
    public void onEnd(USCError usceror) {
        recognizer.handleFixEnd(usceror);

    }

    @Override
    public void onRecognizerStart() {
        recognizer.handleRecordingStart();

    }

    @Override
    public void onRecordingDataStart() {

    }

    @Override
    public void onRecordingStop() {
        // Passes null because for this engine handleRecordingStop pulls the collected audio from
        // the engine itself through getOption(10).
        recognizer.handleRecordingStop(null);

    }

    @Override
    public void onResult(List list, float f) {
        recognizer.handleFixResult(list, f);

    }

    @Override
    public void onUpdateVolume(int i) {
        recognizer.handleVolumeUpdate(i);

    }

    @Override
    public void onVADTimeout() {
        recognizer.handleVadTimeout();

    }
};
