// Stand-in for the offline (grammar) engine of the speech SDK that cn.gardario renames
// (cn.gardario.asr.fix.pro.USCFixRecognizer), which no registry serves. It recognizes nothing:
// start, stop and cancel do nothing, loadModel fails and options are not kept.
package cn.gardario.asr.fix.pro;

import android.content.Context;

public class USCFixRecognizer {

	public USCFixRecognizer(Context context, String appKey) {
	}

	public static String getVersion() {
		return "";
	}

	public void setListener(USCRecognizerListener listener) {
	}

	public boolean loadModel() {
		return false;
	}

	public boolean setOption(int option, Object value) {
		return false;
	}

	public Object getOption(int option) {
		return null;
	}

	public void setVADTimeout(int bosTimeout, int eosTimeout) {
	}

	public int setUserData(String grammar, String userData) {
		return -1;
	}

	public void start() {
	}

	public void stop() {
	}

	public void cancel() {
	}

	public void release() {
	}
}
