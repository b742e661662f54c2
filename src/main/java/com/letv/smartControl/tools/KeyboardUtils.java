/*
 * Vibrates for 30 ms on a remote key press when AppSettings.vibrateEnabled is true, and does
 * nothing if no vibrator service is returned.
 */
package com.letv.smartControl.tools;

import android.content.Context;
import android.os.Vibrator;

import com.letv.smartControl.AppSettings;

public class KeyboardUtils {

	/**
	 * Key feedback of the old remote: a short vibration when AppSettings.vibrateEnabled is set.
	 */
	public static void keyFeedback(Context context) {
		if (AppSettings.vibrateEnabled) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(30);
			}
		}
	}
}
