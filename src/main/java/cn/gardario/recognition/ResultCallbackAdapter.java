/*
 * Routes PvrThread outcomes back into Recognizer. Results go through handleOnlinePvrResult, which
 * posts them to the main thread. Errors go straight to the listener as ONLINE errors on the
 * calling thread.
 */
package cn.gardario.recognition;

import cn.gardario.common.util.ErrorUtil;

class ResultCallbackAdapter implements ResultCallback {

    final Recognizer recognizer;

    ResultCallbackAdapter(Recognizer r) {
        recognizer = r;
    }

    @Override
    public void onError(ErrorUtil errorutil) {
        if (recognizer.recognizerListener != null)
            recognizer.recognizerListener.onError(Recognizer.ONLINE, errorutil);
    }

    @Override
    public void onResult(String s) {
        recognizer.handleOnlinePvrResult(s);
    }
};
