/*
 * Wraps the app's SharedPreferences behind a process-wide singleton that holds one static Context.
 * Almost every value lives in the "LetvloginPreferences" file; only the control-panel flag is kept
 * in "enterPreferences". Every setter commits its own edit synchronously. getInstantiate must run
 * before the instance methods are used, because they read the static context; the static getters
 * return empty strings until then. Several boolean getters both read and mark: the first call
 * returns false and stores true, so each answers "has this happened before" in the negative only
 * once.
 */
package com.letv.smartControl.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class PreferencesUtil {

	private static PreferencesUtil util;
	/**
	 * Static, and set only by the constructor, so the Context passed to the first getInstantiate
	 * call is kept for the whole process and later contexts are ignored.
	 */
	private static Context context;
	/**
	 * Name of the main preference file. The other string constants below are keys inside the
	 * files.
	 */
	private static final String loginPreferences = "LetvloginPreferences";
	private static final String enterPreferences = "enterPreferences";
	private static final String installReport = "installReport";
	private static final String TOKEN = "TOKEN";
	private static final String loginName = "loginName";
	private static final String loginPassword = "loginPassword";
	private static final String loginDeviceName = "loginDeviceName";
	private static final String upnpDeviceName = "upnpDeviceName";
	private static final String upnpDeviceUuid = "upnpDeviceUuid";
	private static final String upnpDeviceVolume = "upnpDeviceVolume";
	private static final String CONTROL_MODE = "control_mode";
	private static final String isShake_key = "isShake";
	private static final String SETPLAYBYTV = "SetPlayByTv";
	
	private PreferencesUtil(Context context) {
		PreferencesUtil.context = context;
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance. After that, the
	 * argument is not used.
	 */
	public static synchronized PreferencesUtil getInstantiate(Context context) {
		if (util != null) {
			return util;
		}
		util = new PreferencesUtil(context);
		return util;
	}
	
	public void setShake(boolean isShake){
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(isShake_key, isShake);
		editor.commit();
	}
	
	public void setPlayByTv(boolean isChecked){
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(SETPLAYBYTV, isChecked);
		editor.commit();
	}
	
	public boolean getPlayByTv() {
		boolean flag = false;
		// Returns false instead of failing when no context has been stored yet.
		if (context == null) {
			return flag;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		flag = preferences.getBoolean(SETPLAYBYTV, false);
		return flag;
	}
	
	public boolean getShake(){
		boolean flag = false;
		if (context == null) {
			return flag;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		flag = preferences.getBoolean(isShake_key, false);
		return flag;
	}
	
	/**
	 * Only name, password and device name are checked for null; token is written as passed. A null
	 * among those three skips the whole write, so the four values are stored together or not at
	 * all.
	 */
	public void setUserInfo(String name, String pwd, String deviceName, String token) {
		if (name == null || pwd == null || deviceName == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(loginName, name);
		editor.putString(loginPassword, pwd);
		editor.putString(loginDeviceName, deviceName);
		editor.putString(TOKEN, token);
		editor.commit();
	}
	
	public void setToken(String token) {
		if (token == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(TOKEN, token);
		editor.commit();
	}
	
	/**
	 * Always a four-element array in the order name, password, device name, token. Entries are ""
	 * when unset and null when no context is stored.
	 */
	public String[] getUserInfo() {
		String[] userInfo = new String[4];
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			userInfo[0] = preferences.getString(loginName, "");
			userInfo[1] = preferences.getString(loginPassword, "");
			userInfo[2] = preferences.getString(loginDeviceName, "");
			userInfo[3] = preferences.getString(TOKEN, "");
		}
		return userInfo;
	}

	/**
	 * Static, so it can be called without an instance, but it still needs getInstantiate to have
	 * stored a context; otherwise it returns "".
	 */
	public static String getUserLatestUpnpDeviceName() {
		String upnpDeviceName1 = "";
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			upnpDeviceName1 = preferences.getString(upnpDeviceName, "");
		}
		return upnpDeviceName1;
	}

	public void setUserLatestUpnpDeviceName(String upnpDeviceName1) {
		if (upnpDeviceName1 == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(upnpDeviceName, upnpDeviceName1);
		editor.commit();
	}

	public static String getUserLatestUpnpDeviceUuid() {
		String upnpDeviceUuid1 = "";
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			upnpDeviceUuid1 = preferences.getString(upnpDeviceUuid, "");
		}
		return upnpDeviceUuid1;
	}

	public void setUserLatestUpnpDeviceUuid(String upnpDeviceUuid1) {
		if (upnpDeviceUuid1 == null) {
			return;
		}
        
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(upnpDeviceUuid, upnpDeviceUuid1);
		editor.commit();
	}

	public static String getUserLatestUpnpDeviceVolume() {
		String upnpDeviceVolume1 = "";	
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			upnpDeviceVolume1 = preferences.getString(upnpDeviceVolume, "");
		}
		return upnpDeviceVolume1;
	}

	public void setUserLatestUpnpDeviceVolume(String upnpDeviceVolume1) {
		if (upnpDeviceVolume1 == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(upnpDeviceVolume, upnpDeviceVolume1);
		editor.commit();
	}

	/**
	 * Writes under a key chosen by the caller, in the same file as the fixed keys. A key equal to
	 * one of them, such as "upnpDeviceName", overwrites that value.
	 */
	public void setUserUpnpDeviceName(String key, String upnpDeviceName1) {
		if (upnpDeviceName1 == null) {
			return;
		}
        
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		
		editor.putString(key, upnpDeviceName1);
		
		editor.commit();
	}
	
	public String getUserUpnpDeviceName(String key) {
		String upnpDeviceName1 = "";
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			upnpDeviceName1 = preferences.getString(key, "");
		}
		return upnpDeviceName1;
	}
	
	// 设置用户上一次使用的控制方式
	public void setUserControlMode(int control_mode) {
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(CONTROL_MODE, control_mode);
		editor.commit();
	}

	// 获得上一次用户使用的控制方式
	public int getUserControlMode() {
		// 0 is both the default and a value that can be saved, so callers cannot tell an unset
		// mode from a saved 0.
		int control_mode = 0;
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
			control_mode = preferences.getInt(CONTROL_MODE, 0);
		}
		return control_mode;
	}

	/**
	 * 记录使用时的版本名称
	 */
	public void setUsed() {
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Stores the current versionName so that isUsed can later compare against it.
		editor.putString("version", getVersionName());
		editor.commit();
	}
	
	/*
	 * 记录已不是第一次登录
	 */
	public void setLogin(){
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("firstLogin", false);
		editor.commit();
	}

	/*
	 * 获取程序的版本名称
	 */
	public String getVersionName() {
		String versionName = "";
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(context.getPackageName(), 0);

			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			versionName = pi.versionName;
		}
		return versionName;
	}

	/**
	 * 判断该版本是否使用
	 */
	public boolean isUsed() {
		boolean isUsed = false;
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		String versionName = preferences.getString("version", "");
		// False when the stored version comes from another build or is missing (""). True after
		// setUsed has run in the current build.
		if (versionName.equals(getVersionName())) {
			isUsed = true;
		}
		return isUsed;
	}
	
	/**
	 * 判断是否已经进入控制界面
	 * @return whether has entered the control page
	 */
	public boolean isEnterControlPanel() {
		// Defaults to true when never set, unlike most flags in this class.
		return context.getSharedPreferences(enterPreferences, Context.MODE_PRIVATE).getBoolean("isEnterControl", true);
	}
	
	public void setEnterPanel(boolean isEnterControl) {
		SharedPreferences preferences = context.getSharedPreferences(enterPreferences, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("isEnterControl", isEnterControl);
		editor.commit();
	}
	
	/*
	 * 判断是否为第一次登录
	 */
	public boolean isFirstLogin(){
		// True until setLogin stores false. Nothing in this class sets it back.
		return context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE).getBoolean("firstLogin", true);
	}
	
	/**
	 * Read-and-mark: the first call returns false and stores true, and every later call returns
	 * true.
	 */
	public boolean isReported() {
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		boolean report = preferences.getBoolean(installReport, false);
		if(!report){
			Editor editor = preferences.edit();
			editor.putBoolean(installReport, true);
			editor.commit();
		}
		return report;
	}
	
	
	/**
	 * @Description:返回版本是否有过体感引导页面
	 */
	public boolean gesture_hadGuide(){
		// Same read-and-mark pattern under "gesture_guide", so a caller that shows the guide on
		// false shows it only once.
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		boolean gesture = preferences.getBoolean("gesture_guide", false);
		if(!gesture){
			Editor editor = preferences.edit();
			editor.putBoolean("gesture_guide", true);
			editor.commit();
		}
		return gesture;
	}
	
	/**
	 * @Description:返回版本是否有过鼠标引导页面
	 */
	public boolean mouse_hadGuide(){
		// Same read-and-mark pattern under "mouse_guide"; the local variable named gesture holds
		// the mouse flag here.
		SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
		boolean gesture = preferences.getBoolean("mouse_guide", false);
		if(!gesture){
			Editor editor = preferences.edit();
			editor.putBoolean("mouse_guide", true);
			editor.commit();
		}
		return gesture;
	}
	
}
