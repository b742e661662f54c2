// Stand-in for the iFlytek speech SDK (com.iflytek.speech.SpeechError), which no registry serves:
// the error a recognition ends with. Callers use only the type.
package com.iflytek.speech;

public class SpeechError {
}
