/*
 * An Android service that, on each start, stores the telephony device id in the shared `IMENUMBER`
 * buffer and posts a login request to its own background `HandlerThread`. The login checks
 * connectivity, sets the init address, and logs into the user center when that mode is on and
 * credentials exist. It then stores the token and user id in `Engine`, fetches and parses the
 * device list, and records a row in the local "loginsTbl" table. Every outcome is announced as a
 * broadcast intent whose action is a fixed string. On destroy, the service posts an exit message
 * and stops the thread's looper.
 */
package com.letv.smartControl.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.com.daldenia.util.DBHelper;

import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.http.NetworkRequestsUtil;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.JsonParser;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class BackgroundService extends Service {
	private static final String TAG = "TAG";

	private static final int MSG_LOGIN = 110;
	private static final int MSG_EXIT = 120;
	public static boolean loginFlag = false;
	/**
	 * Shared across instances. It is cleared and refilled on every start and read by
	 * `getDevicesList`. It stays empty if reading the device id throws `SecurityException`.
	 */
	public static final StringBuilder IMENUMBER = new StringBuilder();
	@SuppressWarnings("unused")
	private int loginStyle = 9999;
	public String jsonDevicesList = null;

	private HandlerThread mServiceHandlerThread = null;
	private BackgroundServieHandler mServiceHandler = null;
	public Context mContext = null;

	/**
	 * Runs on `mServiceHandlerThread`'s looper, so the network calls in `login_click` stay off the
	 * main thread.
	 */
	private class BackgroundServieHandler extends Handler {

		public BackgroundServieHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN:
				login_click();
				break;

			case MSG_EXIT:
				exit_click();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LetvLog.i(TAG, "Service onBind--->");
		return null;
	}

	public void onCreate() {
		LetvLog.i(TAG, "Service onCreate--->");
		// The thread name is the class's simple name followed by "$BackgroundServieHandler".
		mServiceHandlerThread = new HandlerThread(new StringBuilder().append(
				BackgroundService.class.getSimpleName()).append(
				"$BackgroundServieHandler").toString());
		mServiceHandlerThread.start();
		mServiceHandler = new BackgroundServieHandler(
				mServiceHandlerThread.getLooper());
		mContext = this;
	}

	public void onStart(Intent intent, int startId) {
		LetvLog.i(TAG, "Service onStart--->");
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		IMENUMBER.setLength(0);
		try {
			// `StringBuilder` appends the text "null" when `getDeviceId` returns null.
			IMENUMBER.append(tm.getDeviceId());
		} catch (SecurityException e) {
		}
		// Every start posts a new login, so repeated starts run the whole login sequence again.
		mServiceHandler.sendEmptyMessage(MSG_LOGIN);
	}

	public void onDestroy() {
		LetvLog.i(TAG, "Service onDestroy--->");
		mServiceHandler.sendEmptyMessage(MSG_EXIT);
		if (null != mServiceHandlerThread) {
			mServiceHandlerThread.getLooper().quit();
			try {
				// Waits at most 500 ms for the thread to finish before dropping the references.
				mServiceHandlerThread.join(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		mServiceHandlerThread = null;
		mContext = null;

		if (null != mServiceHandler) {
			mServiceHandler = null;
		}

		super.onDestroy();
	}

	public boolean onUnbind(Intent intent) {
		LetvLog.i(TAG, "Service onUnbind--->");
		return super.onUnbind(intent);
	}

	private void login_click() {
		if (!LetvUtils.isCanConnected(this)) {
			LetvLog.d(TAG, "network error!");
			sendBroadcast("net_error");
			return;
		}
		LetvLog.d(TAG,
				"==========================start login init============================");

		String initURL = "203.0.113.10";
		if (initURL == null || initURL.trim().equals("")) {
			sendBroadcast("operatioin_error");
			LetvLog.e(TAG, "Operation address get error.");
			return;
		}
		Engine.getInstance().setInitURL(initURL);
		LetvLog.d(TAG, "Operation address get ok.");
		
		boolean isLoginOK = false;
		// A login request is made only in user-center mode and only when both user name and
		// password are non-null.
		if (Engine.getInstance().isUserCenter) {
			if ((Engine.getInstance().getUserName() == null)
					|| (Engine.getInstance().getUserPwd() == null))
				isLoginOK = false;
			else {
				isLoginOK = NetworkRequestsUtil.login(Engine.getInstance()
						.getUserName(), Engine.getInstance().getUserPwd(), this);
			}
		}

		if (!isLoginOK) {
			// Outside user-center mode the method returns with no broadcast; in user-center mode a
			// failed login broadcasts "user_center_error".
			if (!Engine.getInstance().isUserCenter) {
				return;
			}
			sendBroadcast("user_center_error");
			LetvLog.e(TAG, "login user center error.");
		} else {
			// Token and uid must be stored in `Engine` before `getDevicesList`, which reads both
			// from there.
			Engine.getInstance().setToken(NetworkRequestsUtil.getToken());
			Engine.getInstance().setuID(NetworkRequestsUtil.getuId());
			loginFlag = isLoginOK;
			Engine.getInstance().setEgType(
					Engine.EngineType.SERVER_OLINE_Instance);
			Engine.getInstance().setConnectStat(Engine.ConnectStat.CONNECTED);
			LetvLog.d(TAG, "login user center OK.");
			
			
			
			// Always true here, because `loginFlag` was just set from `isLoginOK`, which is true
			// in this branch.
			if (loginFlag) {
				this.jsonDevicesList = getDevicesList();
				InitServer2Client mInitServer2Client = null;
				
				// The response is parsed only when it is valid JSON. If parsing is skipped or
				// returns null, `Engine` keeps any earlier device list, and the check below then
				// sees that earlier value.
				if(LetvUtils.checkIsJson(jsonDevicesList))
				{
					mInitServer2Client = JsonParser
							.paserServerDeviceListJson(jsonDevicesList);
				}
				if (mInitServer2Client != null) {
					Engine.getInstance().setmInitServer2Client(
							mInitServer2Client);
					sendBroadcast("com.letv.updateDevice");
				}
				
				reportRemoteServer(3);
			}

			LetvLog.d(
					TAG,
					"==========================login init success============================");
			// "login_success" is broadcast and the login state set only when `Engine` holds a
			// device list.
			if (null != Engine.getInstance().getmInitServer2Client()) {
				sendBroadcast("login_success");
				Engine.getInstance().setLogin(true);
			}
		}

	}

	/**
	 * Records a login event in the local "loginsTbl" table.
	 * 
	 * @param type
	 *            The code of the login event
	 */
	private void reportRemoteServer(int type) {
		// Each row stores the current time in milliseconds as text under "at", the event code
		// under "tp", and a fixed 3 under "dur".
		ContentValues values = new ContentValues();
		values.put("at", Long.toString(System
				.currentTimeMillis()));
		values.put("tp", type);
		values.put("dur", 3);
		DBHelper.getInstance(getApplicationContext()).insert(values,
				"loginsTbl");
	}

	private void exit_click() {

	}

	/**
	 * On SDK 12 and above this reads `Build.SERIAL`; below that it calls
	 * `SystemProperties.get("ro.serialno")` through reflection. It returns null if any reflection
	 * step throws.
	 */
	public static String getSerialnoNumber() {
		String serial = null;
		if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 12) {
			serial = android.os.Build.SERIAL;
		} else {
			try {
				Class<?> clazz = Class.forName("android.os.SystemProperties");
				Method get = clazz.getMethod("get", String.class);
				serial = (String) get.invoke(clazz, "ro.serialno");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return serial;
	}

	/**
	 * The intent carries only the action string, with no extras and no target package.
	 */
	private void sendBroadcast(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		sendBroadcast(intent);
	}

	private String getDevicesList() {
		return NetworkRequestsUtil.getServerDeviceList(Engine.getInstance().getuID(),
				Engine.getInstance().getToken(), IMENUMBER.toString());
	}
}
