// Stand-in for the online recognizer listener of the speech SDK that cn.gardario renames
// (cn.gardario.asr.OnlineRecognizerListener), which no registry serves.
package cn.gardario.asr;

public interface OnlineRecognizerListener {
	void onRecognizerStart();

	void onResult(String text, boolean isLast);

	void onUpdateVolume(int volume);

	void onVADTimeout();
}
