package com.synenix.tv.proguard;

/**
 * 语音处理接口
 */
public interface SpeechControl {
	/**
	 * 开始语音识别
	 */
	public abstract void start();

	/**
	 * 停止语音识别
	 */
	public abstract void stop();
	
	/**
	 * 取消语音识别
	 */
	public abstract void cancel();
}
