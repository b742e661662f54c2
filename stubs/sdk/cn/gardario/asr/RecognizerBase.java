// Stand-in for the online recognizer base of the speech SDK that cn.gardario renames
// (cn.gardario.asr.RecognizerBase), which no registry serves. Its microphone "hears" the phrase
// given by the run or test (system property "heard"): start() begins a session; the phrase is
// recognised when its speaking time and the after-talk silence have passed, or at stop(); with no
// phrase the session ends by the before-talk VAD timeout with no text. cancel() ends it silently.
// Listener calls come on the main looper. Used when recognizer_type is RECOGNIZER_TYPE_USC.
package cn.gardario.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.gardario.common.USCError;

import java.util.Map;

public abstract class RecognizerBase {

	/** How long the stand-in speaker takes to say the phrase. */
	private static final int SPEAKING_MS = 1500;

	/** Turns an engine error code into the error handed to listeners; 0 (no error) is null. */
	public static class ErrorHelper {
		public USCError getError(int code) {
			return code == 0 ? null : new USCError(code, "recognizer error " + code);
		}
	}

	/** The recognition engine; user data is not kept. */
	public static class Engine {
		public void setUserData(Map map) {
		}
	}

	protected ErrorHelper errorHelper = new ErrorHelper();
	protected Engine engine = new Engine();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnlineRecognizerListener listener;
	private int bosTimeout = 3000;
	private int eosTimeout = 1000;
	private String heard;
	private Runnable end;

	public RecognizerBase(Context context, String appKey) {
	}

	public static String getVersion() {
		return "";
	}

	public void setListener(OnlineRecognizerListener listener) {
		this.listener = listener;
	}

	public void setVADTimeout(int bosTimeout, int eosTimeout) {
		this.bosTimeout = bosTimeout;
		this.eosTimeout = eosTimeout;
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
		cancel();
		heard = System.getProperty("heard", "");
		if (listener != null) {
			listener.onRecognizerStart();
		}
		end = new Runnable() {
			@Override
			public void run() {
				if (heard.isEmpty() && listener != null) {
					listener.onVADTimeout();
				}
				finish();
			}
		};
		handler.postDelayed(end, heard.isEmpty() ? bosTimeout : SPEAKING_MS + eosTimeout);
	}

	/** Ends the recording: what was heard is recognised. */
	public void stop() {
		if (end != null) {
			handler.removeCallbacks(end);
			finish();
		}
	}

	public void cancel() {
		if (end != null) {
			handler.removeCallbacks(end);
			end = null;
		}
	}

	private void finish() {
		end = null;
		notifyFixEnd();
		if (!heard.isEmpty() && listener != null) {
			listener.onResult(heard, true);
		}
		notifyError(0);
	}

	protected abstract void notifyError(int error);

	protected abstract void notifyNetError(int error);

	protected abstract void notifyFixEnd();

	protected abstract void onRecordingData(boolean isEndPoint, byte[] audioData, int offset,
			int length);
}
