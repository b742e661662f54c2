/*
 * Process-wide singleton that initialises the platform from stored account data and drives one
 * Understander for recognition. Understander.start refuses with UTILITY_UNINITIALIZED unless
 * LeleApp.isInited is true, and startRecognition discards that return value. The listener passed
 * to start is whatever setListener last stored, or null.
 */
package com.synenix.tv.proguard;

import android.content.Context;

import com.synenix.common.LeleLog;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.LeleAccout;
import com.synenix.sdk.LeleUtility;
import com.synenix.sdk.speech.Understander;
import com.synenix.utils.order.AccountInfo;

import java.util.Map;

/**
 * 语音助手管理
 */
public class SpeechManager {
	private static LeleLog log = LeleLog.getLogger(SpeechManager.class.getSimpleName());

	private static SpeechManager instance = null;

	private Understander understander = null;
	private int micMode = 0;
	private SocketUnderstanderListener listener = null;
	
	private SpeechManager() {
		this.understander = new Understander();
	}

	public ErrorCode init(Context context) {
		LeleUtility.showLogcat(true);
		
		ErrorCode returnCode;
		if (context == null) {
			returnCode = ErrorCode.PARAM_INVALID;
			log.printError("error:" + returnCode);
		} else {
			AccountInfo info = AccountInfo.getInstance();
			// Account fields are read from the map by key, and a missing key gives null for that
			// field.
			if (info.loadAccountInfo(context) == true) {
				log.printNecessityLog("加载乐乐账号成功");
				// 获取账号参数
				Map<String, String> account = info.getAccountMap();
				LeleUtility.setDeviceType(LeleUtility.DeviceType.PHONE);
				
				LeleAccout appAccout = new LeleAccout();
				appAccout.setAppId(account.get("AppId"));
				appAccout.setAppKey(account.get("AppKey"));
				appAccout.setAppSecret(account.get("AppSceret"));
				appAccout.setServiceUrl(account.get("ServiceUrl"));
				
				// 初始化平台
				returnCode = LeleUtility.init(context, appAccout);
				if (returnCode != ErrorCode.NONE) {
					log.printError("error:" + returnCode);
				} else {
					returnCode = ErrorCode.NONE;
				}
			} else {
				log.printError("加载乐乐账号失败！请在assets/LeleAccount.txt文件中填写正确的账户信息。");
				returnCode = ErrorCode.CONFIG_MISSING;
			}
		}
		
		return returnCode;
	}
	
	public void startRecognition() {
		// Any running recognition is cancelled first, then mic mode and VAD are set, so each start
		// begins with VAD off. micMode is never reassigned in this class, so mode 0 is always
		// used.
		this.understander.cancel();
		this.understander.setMicMode(this.micMode);
		this.understander.setVadEnable(false);
		this.understander.start(this.listener);
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static SpeechManager getInstance() {
		if (instance == null) {
			instance = new SpeechManager();
		}
		
		return instance;
	}

	public void setListener(SocketUnderstanderListener listener) {
		this.listener = listener;
	}

	public void stopRecognition() {
		this.understander.stop();
	}

	public void cancelRecognition() {
		this.understander.cancel();
	}

	public void release() {
		LeleUtility.release();
	}

}
