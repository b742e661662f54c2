/*
 * Forwards each mixed-engine callback to the matching Recognizer handler. Local (fix) and network
 * results and ends go to separate handlers, so the recognizer keeps fixResult and netResult apart.
 * Recording, volume and VAD events share the handlers used by the other engine types. The adapter
 * keeps no state of its own.
 */
package cn.gardario.recognition;

import cn.gardario.asr.mix.pro.USCRecognizerListener;
import cn.gardario.common.USCError;

import java.util.List;

class MixListenerAdapter implements USCRecognizerListener {

    final Recognizer recognizer;

    MixListenerAdapter(Recognizer r) {
        recognizer = r;
    }

    @Override
    public void onFixEnd(USCError usceror) {
        recognizer.handleFixEnd(usceror);
    }

    @Override
    public void onFixResult(List list, float f) {
        recognizer.handleFixResult(list, f);
    }

    @Override
    public void onNetEnd(USCError usceror) {
        recognizer.handleNetEnd(usceror);
    }

    @Override
    public void onNetResult(String s, boolean flag) {
        recognizer.handleNetResult(s, flag);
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
        // Passes null because handleRecordingStop reads this engine's collected audio through
        // getOption(10).
        recognizer.handleRecordingStop(null);
    }

    @Override
    public void onUpdateVolume(int i) {
        recognizer.handleVolumeUpdate(i);
    }

    @Override
    public void onUploadUserData(USCError usceror) {
        // The outcome of a user-data upload; handleUploadError only logs it when an error is
        // present.
        recognizer.handleUploadError(usceror);
    }

    @Override
    public void onVADTimeout() {
        recognizer.handleVadTimeout();
    }
};
