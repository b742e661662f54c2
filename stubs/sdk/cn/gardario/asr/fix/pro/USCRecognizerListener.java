// Stand-in for the listener of the offline engine of the speech SDK that cn.gardario renames
// (cn.gardario.asr.fix.pro.USCRecognizerListener), which no registry serves.
package cn.gardario.asr.fix.pro;

import cn.gardario.common.USCError;

import java.util.List;

public interface USCRecognizerListener {
	void onRecognizerStart();

	void onRecordingDataStart();

	void onRecordingStop();

	void onUpdateVolume(int volume);

	void onResult(List result, float maxConf);

	void onEnd(USCError error);

	void onVADTimeout();
}
