/*
 * Process-wide switches held as mutable statics, so their values last only while the process runs.
 */
package com.letv.smartControl;

public class Constants {

	/**
	 * true: the ISG test interfaces; false: the production hosts.
	 */
	public static boolean interface_flag = false;

	/**
	 * Vibrate on remote keys; loaded from and saved to PreferencesUtil's shake setting.
	 */
	public static boolean IS_SHAKE = false;
}
