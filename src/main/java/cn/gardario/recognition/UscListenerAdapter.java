/*
 * Forwards each callback of the online-only engine to a Recognizer handler. The event names differ
 * from the handler names: this engine's local-result callback carries the recorded audio chunks,
 * and its errors go to the network end handler.
 */
package cn.gardario.recognition;

import cn.gardario.common.USCError;
import cn.gardario.online.MixRecognizerListener;

import java.util.List;

class UscListenerAdapter implements  MixRecognizerListener {

    final Recognizer recognizer;

    UscListenerAdapter(Recognizer r) {
        recognizer = r;
    }

    @Override
    public void onFixError(USCError usceror) {
        // Handled as the end of the network result: a null argument runs the success path, and an
        // error is shifted and reported as ONLINE.
        recognizer.handleNetEnd(usceror);

    }

    @Override
    public void onFixResult(List list) {
        // The list is the recorded audio, which handleRecordingStop saves when a recording folder
        // is set.
        recognizer.handleRecordingStop(list);

    }

    @Override
    public void onNetError(USCError usceror) {
        // Only logged by handleUploadError.
        recognizer.handleUploadError(usceror);

    }

    @Override
    public void onRecognizerStart() {
        recognizer.handleRecordingStart();

    }

    @Override
    public void onResult(String s, boolean flag) {
        recognizer.handleNetResult(s, flag);

    }

    @Override
    public void onUpdateVolume(int i) {
        recognizer.handleVolumeUpdate(i);

    }

    @Override
    public void onVADTimeout() {
        recognizer.handleVadTimeout();

    }
}
