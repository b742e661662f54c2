/*
 * Drives two recognisers behind one listener: the inherited "fix" side and a "net" side held in
 * netRecognizer, selected by ENGINE_MIX, ENGINE_ONLINE or ENGINE_FIX. The overridden callbacks
 * report the fix side, while netListener reports the net side; both are forwarded to
 * USCRecognizerListener as onFix* or onNet* events. Recorded audio is passed on to netRecognizer
 * and kept in recordedData, which goes to the listener on stop when enabled. netEnded and fixEnded
 * track which side has finished: start sets them per mode, and end, cancel and error paths set
 * them back to true.
 */
package cn.gardario.asr.mix.letv;

import android.content.Context;

import cn.gardario.asr.d;
import cn.gardario.asr.e;
import cn.gardario.asr.k;
import cn.gardario.asr.o;
import cn.gardario.asrfix.h;

import java.util.ArrayList;
import java.util.Map;


public class USCMixRecognizer extends d {

	public static final int OPTION_SET_ENGINE = 1;
	public static final int ENGINE_MIX = 0;
	public static final int ENGINE_ONLINE = 1;
	public static final int ENGINE_FIX = 2;
	public static final int UNKOWN_PARAM = -1;

	private k netRecognizer;
	private o netListener;
	USCRecognizerListener listener;
	/**
	 * True whenever that side is idle or finished; both flags start true.
	 */
	boolean netEnded = true;

	public boolean isFixEnd() {
		return fixEnded;
	}


	public boolean isNetEnd() {
		return netEnded;
	}

	private boolean fixEnded = true;

	/**
	 * Holds ENGINE_MIX, ENGINE_ONLINE or ENGINE_FIX; 0 means mix, and setOption rejects any other
	 * value.
	 */
	int engineOption = 0;
	/**
	 * Collects each audio array passed to onRecordingData and is cleared on every start.
	 */
	private ArrayList recordedData = new ArrayList();
	private boolean recordingDataEnabled = false;
	private String grammar = null;

	public USCMixRecognizer(Context context, String cloudUrl) {
		super(context, cloudUrl);
		netListener = new o() {

			@Override
			public void onRecordingStop() {

			}

			@Override
			public void onRecordingData(boolean endPoint, byte[] data, int offset, int length) {

			}

			@Override
			public void onResult(String result, boolean isLast) {
				if (listener != null) {
					listener.onNetResult(result, isLast);
				}
			}

			@Override
			public void onEnd(int flag) {
				// In online-only mode a nonzero flag also calls c.e(), the same call cancel makes.
				// The net side is marked ended either way, and the flag is converted by b.e before
				// reaching the listener.
				if (flag != 0) {
					if (ENGINE_ONLINE == engineOption) {
						c.e();
					}
				}
				netEnded = true;
				if (listener != null) {
					listener.onNetEnd(b.e(flag));
				}
			}

			@Override
			public void onVADTimeout() {
				if (listener != null) {
					listener.onVADTimeout();
				}
			}

			@Override
			public void onUpdateVolume(int volume) {
				if (listener != null) {
					listener.onUpdateVolume(volume);
				}
			}

			@Override
			public void onUploadUserData(int flag) {
				if (listener != null) {
					listener.onUploadUserData(b.d(flag));
				}
			}

			@Override
			public void onRecognizerStart() {

			}

			@Override
			public void onCancel() {

			}
		};
		// netRecognizer receives the cloud URL and netListener, so its events arrive through the
		// callbacks above.
		netRecognizer = new k(context);
		netRecognizer.a(cloudUrl);
		netRecognizer.a(netListener);
		h.a = true;
	}

	public int getOptionInt(int id) {
		// Only OPTION_SET_ENGINE can be read; any other id returns UNKOWN_PARAM (-1).
		int result = UNKOWN_PARAM;
		switch (id) {
			case OPTION_SET_ENGINE :
				result = engineOption;
				break;
		}
		return result;
	}

	public void setNetUserData(Map user) {
		netRecognizer.a(user);
	}

	
	public int setFixUserData(Map user){
		return setUserData(user);
	}

	public void start() {
		// Mix sets both flags to false. Online-only marks the fix side ended at once and passes
		// false to c.b, while fix-only marks the net side ended, so only a side that takes part
		// reads false.
		netEnded = false;
		fixEnded = false;
		switch (engineOption) {
			case ENGINE_MIX :
				c.b(true);
				break;
			case ENGINE_ONLINE :
				c.b(false);
				fixEnded = true;
				break;
			case ENGINE_FIX :
			default :
				c.b(true);
				netEnded = true;
				break;
		}
		// A non-empty grammar set through option 2 is wrapped in angle brackets, so "cmd" becomes
		// "<cmd>"; otherwise an empty string is passed.
		if (grammar != null && !"".equals(grammar)) {
			c.d("<" + grammar + ">");
		} else {
			c.d("");
		}
		recordedData.clear();
	}

	@Override
	public void stop() {
		c.d();
		netRecognizer.g();
	}

	@Override
	public void cancel() {
		netEnded = true;
		fixEnded = true;
		c.e();
		netRecognizer.h();
	}

	public boolean setOption(int id, Object object) {
		boolean result = false;
		switch (id) {
			case OPTION_SET_ENGINE :
				// The value must be an Integer, or the cast throws. A value outside the three
				// engines leaves engineOption unchanged and returns false.
				int value = (Integer) object;
				switch (value) {
					case ENGINE_MIX :
					case ENGINE_FIX :
					case ENGINE_ONLINE :
						engineOption = value;
						result = true;
						break;
					default :
						e.g("USCMixRecognizer.setOption unkown value " + value);
						break;
				}
				break;
			// Option 2 stores the grammar used by the next start; the method returns false for
			// this id.
			case 2 :
				grammar = (String) object;
				break;
		}
		return result;
	}

	public void setRecordingDataEnable(boolean enable) {
		recordingDataEnabled = enable;
	}

	public void setListener(USCRecognizerListener listener) {
		// The listener is handed to the base class as well as kept here for forwarding.
		super.a(listener);
		this.listener = listener;
	}

	@Override
	public void onUploadUserData(int flag) {
	}

	@Override
	public void onEnd(int flag) {
		fixEnded = true;
		if (listener != null) {
			listener.onFixEnd(b.e(flag));
		}
		// Flags 0 and -63502 end only the fix side. Any other flag also calls netRecognizer.h()
		// and reports the same error as a net end, so flag 5 yields onFixEnd and then onNetEnd.
		if (flag == -63502 || flag == 0) {
			return;
		} else {
			netEnded = true;
			netRecognizer.h();
			if (listener != null) {
				listener.onNetEnd(b.e(flag));
			}
		}
	}

	@Override
	public void onRecordingData(boolean endPoint, byte[] data, int offset, int length) {
		// Each chunk goes to netRecognizer, and the whole array is also kept in recordedData.
		netRecognizer.onRecordingData(endPoint, data, offset, length);
		recordedData.add(data);
	}

	@Override
	public void onRecordingDataStart() {
		if (listener != null) {
			listener.onRecordingDataStart();
		}
	}

	@Override
	public void onRecordingStart() {
		// Fix-only mode does not start the online recogniser, so its side stays ended; the break
		// in the shared cases is reached by fall-through.
		switch (engineOption) {
			case ENGINE_ONLINE :
			case ENGINE_MIX :
				netEnded = false;
				netRecognizer.f();
			default :
				break;
		}
		if (listener != null) {
			listener.onRecognizerStart();
		}
	}

	@Override
	public void onRecordingStop() {
		if (listener != null) {
			// The listener receives recordedData only after setRecordingDataEnable(true).
			if (recordingDataEnabled) {
				listener.onRecordingStop(recordedData);
			}
		}
	}

	@Override
	public void onResult(String result, boolean isLast) {
		if (listener != null) {
			listener.onFixResult(result, isLast);
		}
	}

}
