/*
 * Loads the mixed engine's model on a background thread started by the Recognizer constructor,
 * then reports onModelLoaded if a listener is set by then.
 */
package cn.gardario.recognition;

class MixModelLoader extends Thread {

    final Recognizer recognizer;

    MixModelLoader(Recognizer r) {
       recognizer = r;
    }

    @Override
    public void run() {
        super.run();
        recognizer.mixRecognizer.loadModel();
        if(recognizer.recognizerListener != null) {
            recognizer.recognizerListener.onModelLoaded();
        }
    }

}
