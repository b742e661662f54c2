/*
 * Drives a repeating tick through a Handler: start posts the first tick one second later, and each
 * tick calls the callback and posts itself again. Either stop or a finishing activity ends the
 * chain.
 */
package cn.com.daldenia.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Calls its callback on the screen's UI thread once a second between start() and stop(), for
 * screens that show a playing position.
 */
public class PlaybackTracker {
	private static final long INTERVAL = 1000;
	private final Activity activity;
	/**
	 * A Handler built without a looper uses the creating thread's looper, so the tracker must be
	 * created on the UI thread.
	 */
	private final Handler handler = new Handler();
	private Callback callback;
	private boolean running;

	public interface Callback {
		void onTick();
	}

	private final Runnable tick = new Runnable() {
		public void run() {
			// The tick only reposts while running and the activity is not finishing, so the loop
			// also ends without stop; a null callback only skips the call.
			if (running && !activity.isFinishing()) {
				if (callback != null) {
					callback.onTick();
				}
				handler.postDelayed(this, INTERVAL);
			}
		}
	};

	public PlaybackTracker(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start() {
		// The flag stops a second start from posting a second, parallel chain of ticks.
		if (!running) {
			running = true;
			handler.postDelayed(tick, INTERVAL);
		}
	}

	public void stop() {
		running = false;
		// Removing the pending post means no further tick runs, even one already queued.
		handler.removeCallbacks(tick);
	}
}
