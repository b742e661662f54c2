/*
 * Integer codes shared by the rtouch classes: soft-key and sensor-type identifiers, error and
 * mirroring states, Handler message codes, and the server status values that AreYouAlive sets and
 * ConnectPageDialog compares. All values are distinct, so any two codes can be told apart in one
 * switch.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

public class Enum 
{
	static final int SOFT_KEY_BACK = 0x11;
	static final int SOFT_KEY_HOME = 0x12;
	static final int SOFT_KEY_RECENT = 0x13;

	static final int SENSOR_TYPE_ACC = 1;
	static final int SENSOR_TYPE_ORI = 2;
	static final int SENSOR_TYPE_GYRO = 3;

	static final int	NO_ERROR = 0xFFFF;
	static final int ERROR_NO_SERVER_IP_INFO = 0x1000;
	static final int ERROR_NO_INFO_ACK = 0x1001;
	static final int NO_RESPONSE_FROM_SERVER = 0x0040;

	static final int MIRRORING_RESUMED = 0x0041;
	static final int MIRRORING_STILL_BEING_DELAYED = 0x0042;

	// Handler
	static final int	SERVER_IP_RECEIVE_DONE = 0x0021;
	static final int ADD_SERVER_LIST = 0x0020;
	static final int DO_CONNECTION = 0x0022;
	static final int PRINT_MESSAGE = 0x0023;
	static final int DO_RECEIVE_SERVER_INFO = 0x0024;
	static final int DO_CREATE_TOUCH_LAYOUT = 0x0025;
	static final int DO_ENABLE_DISABLE_BUTTONS = 0x0026;
	static final int SHOW_TOAST = 0x0027;
	static final int DO_SWITCH_GYRO = 0x0028;
        static final int DO_SAVE_MENUBAR_HANDLE_OFFSET = 0x002C;        
        static final int DO_GYRO_ON_OFF = 0x002D;
 
	/**
	 * A status of 0, which AreYouAlive sets when a reply names neither BUSY nor READY, matches
	 * neither constant.
	 */
	static final int SERVER_STATUS_READY = 0x0044;
	static final int SERVER_STATUS_BUSY = 0x0043;
	
	static final boolean SEND_TOUCH_UP_ONCE = false;
	
}
