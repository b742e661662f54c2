/*
 * Loads the offline engine's model on a background thread started by the Recognizer constructor,
 * then reports onModelLoaded if a listener is set by then.
 */
package cn.gardario.recognition;

class FixModelLoader extends Thread {

    final Recognizer recognizer;

    FixModelLoader(Recognizer r) {
       recognizer = r;
    }

    @Override
    public void run() {
        super.run();
        recognizer.fixRecognizer.loadModel();
        if(recognizer.recognizerListener != null) {
            recognizer.recognizerListener.onModelLoaded();
        }
    }

}
