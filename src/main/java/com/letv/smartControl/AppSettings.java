/*
 * One process-wide flag, read and written directly by other classes.
 */
package com.letv.smartControl;

public class AppSettings {

	/**
	 * Key feedback of the old remote screen; ControlActivity loads it from the shake setting.
	 */
	public static boolean vibrateEnabled = false;
}
