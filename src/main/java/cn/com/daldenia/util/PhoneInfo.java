/*
 * Gives the device model from Build; the constructor keeps nothing from its context.
 */
package cn.com.daldenia.util;

import android.content.Context;
import android.os.Build;

/**
 * Facts about this phone that screens adapt to.
 */
public class PhoneInfo {

	public PhoneInfo(Context context) {
	}

	/** The model name, e.g. "GT-I9300". */
	public String getDeviceType() {
		return Build.MODEL;
	}
}
