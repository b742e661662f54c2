package cn.gardario.asr.mix.pro;

import cn.gardario.common.USCError;

import java.util.List;

/**
 * Results and end events arrive separately for the online engine and the offline fix engine, so
 * one session may call both onNetEnd and onFixEnd.
 */
public interface USCRecognizerListener {
	/**
	 * 开始了语音的录制和识别
	 */
	public void onRecognizerStart();

	/**
	 * 录音结束 
	 */
	public void onRecordingStop();
	
	/**
	 * 开始录音
	 */
	public void onRecordingDataStart();

	/**
	 * 录音过程中获取到的音量值
	 * 
	 * @param volume
	 *            音量值
	 */
	public void onUpdateVolume(int volume);

	/**
	 * 上传所有用户词
	 * 
	 * @param error
	 *            上传结果
	 */
	public void onUploadUserData(USCError error);

	/**
	 * 联网识别结果
	 * 
	 * @param text
	 *            文本
	 * @param isAppend
	 *            识别结果是否为追加
	 */
	public void onNetResult(String text, boolean isAppend);

	/**
	 * 离线识别结果
	 * 
	 * @param result
	 *            识别结果列表
	 * @param maxConf
	 *            最高识别率
	 */
	public void onFixResult(List result, float maxConf);

	/**
	 * 联网识别引擎结束
	 * 
	 * @param error
	 *            错误信息
	 */
	public void onNetEnd(USCError error);

	/**
	 * 离线识别引擎结束
	 * 
	 * @param error
	 *            错误
	 */
	public void onFixEnd(USCError error);
	
	/**
	 * 语音vad静默超时回调  
	 */
	public void onVADTimeout();  
}
