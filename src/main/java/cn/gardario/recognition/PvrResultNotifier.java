/*
 * Delivers a stored result string to the recognizer's listener as an ONLINE PVR result when run,
 * and skips delivery if no listener is set.
 */
package cn.gardario.recognition;

class PvrResultNotifier implements Runnable {
    final Recognizer recognizer;
    final String result;

    PvrResultNotifier(Recognizer recognizer, String str) {
        this.recognizer = recognizer;
        this.result = str;
    }

    @Override
    public void run() {
        if (this.recognizer.recognizerListener != null) {
            this.recognizer.recognizerListener.onPVRResult(Recognizer.ONLINE, this.result);
        }
    }
}
