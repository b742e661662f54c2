package com.synenix.sdk.speech;

import com.synenix.common.LeleApp;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.proguard.UnderstanderConfig;
import com.synenix.sdk.proguard.UnderstanderThread;

/**
 * 语音理解
 */
public class Understander {

	public enum WorkMode {
		DIS_CONTINUOUS, // 非连续模式
		CONTINUOUS,		// 连续模式
	}
	
	protected UnderstanderThread session = null;
	protected UnderstanderConfig params = null;
	
	/**
	 * 构造函数
	 */
	public Understander() {
		params = new UnderstanderConfig();
	}
	
	/**
	 * 取消当前语音理解
	 */
	public void cancel() {
		if (this.session != null) {
			this.session.cancelTask();
			// Clearing the reference makes repeated cancel() calls harmless and lets stop() skip a
			// cancelled session.
			this.session = null;
		}
	}
	
	/**
	 * 清除VAD匹配标识
	 */
	public void clearMarker() {
		// The marker is reset to an empty string rather than null.
		params.setMarker("");
	}
	
	/**
	 * 设置引擎类型
	 * @param mode  {@link EngineMode}
	 */
	public void setEngineMode(EngineMode mode) {
		params.setEngineMode(mode);
	}
	
	/**
	 * 设置VAD匹配标识
	 * @param marker 用户自定义标识
	 */
	public void setMarker(String marker) {
		params.setMarker(marker);
	}
	
	/**
	 * 设置MIC配置
	 * @param mode MIC模式
	 */
	public void setMicMode(int mode) {
		params.setRecorderFrame(mode);
	}
	
	/**
	 * 设置是否使用VAD切割功能
	 * @param enable true:开启VAD；false:关闭VAD
	 */
	public void setVadEnable(boolean enable) {
		params.setVadEnabled(enable);
	}
	
	/**
	 * 设置VAD语音前端判断时间
	 * @param head 时间值
	 */
	public void setVadHead(int head) {
		params.setVadFrameSize(head);
	}
	
	/**
	 * 设置VAD语音后端判断时间
	 * @param tail 时间值
	 */
	public void setVadTail(int tail) {
		params.setVadEndTime(tail);
	}
	
	/**
	 * 设置VAD判断语音点数
	 * @param threshold 点数值
	 */
	public void setVadThreshold(int threshold) {
		params.setVadSpeechTime(threshold);
	}
	
	/**
	 * 设置用户与语音助手的交互模式
	 * @param workMode {@link WorkMode}二选一
	 */
	public void setWorkMode(WorkMode workMode) {
		params.setWorkMode(workMode);
	}
	
	/**
	 * 开始语音识别
	 * @param l {@link UnderstanderListener}
	 * @return ErrorCode {@link ErrorCode}
	 */
	public ErrorCode start(UnderstanderListener l) {
		ErrorCode err;
		// Before platform initialisation no thread is created and any existing session is left
		// untouched.
		if (!LeleApp.isInited()) {
			err = ErrorCode.UTILITY_UNINITIALIZED;
		} else {
			// Only one session is live per instance; the previous one is cancelled before a new
			// thread is built, so two sessions never feed the same listener.
			if (session != null) {
				session.cancelTask();
				session = null;
			}
			session = new UnderstanderThread();
			err = session.setup(params, l);
			if (err == ErrorCode.NONE) {
				session.start();
			} else {
				// A session whose setup failed is dropped without being started, so later stop()
				// and cancel() calls do nothing.
				session = null;
			}
		}
		return err;
	}
	
	/**
	 * 发送停止指令
	 */
	public void stop() {
		// stop() only asks the running session to finish; the reference is kept until cancel() or
		// the next start().
		if (session != null) {
			session.requestStop();
		}
	}
}
