// Stand-in for the online recognizer base of the speech SDK that cn.gardario renames
// (cn.gardario.asr.RecognizerBase), which no registry serves. It recognizes nothing: start, stop
// and cancel do nothing, and no option has a value. Used only when recognizer_type is
// RECOGNIZER_TYPE_USC.
package cn.gardario.asr;

import android.content.Context;

import cn.gardario.common.USCError;

import java.util.Map;

public abstract class RecognizerBase {

	/** Turns an engine error code into the error handed to listeners. */
	public static class ErrorHelper {
		public USCError getError(int code) {
			return new USCError(code, "recognizer error " + code);
		}
	}

	/** The recognition engine; user data is not kept. */
	public static class Engine {
		public void setUserData(Map map) {
		}
	}

	protected ErrorHelper errorHelper = new ErrorHelper();
	protected Engine engine = new Engine();

	public RecognizerBase(Context context, String appKey) {
	}

	public static String getVersion() {
		return "";
	}

	public void setListener(OnlineRecognizerListener listener) {
	}

	public void setVADTimeout(int bosTimeout, int eosTimeout) {
	}

	public void setSampleRate(int rate) {
	}

	public boolean setEngine(String engine) {
		return false;
	}

	public Object getOptionValue(int optionCode) {
		return null;
	}

	public void start() {
	}

	public void stop() {
	}

	public void cancel() {
	}

	protected abstract void notifyError(int error);

	protected abstract void notifyNetError(int error);

	protected abstract void notifyFixEnd();

	protected abstract void onRecordingData(boolean isEndPoint, byte[] audioData, int offset,
			int length);
}
