package cn.gardario.online;

import cn.gardario.asr.OnlineRecognizerListener;
import cn.gardario.common.USCError;

import java.util.List;

/**
 * Adds callbacks from the local fix engine to the online listener, plus a separate error callback
 * for the network engine.
 */
public interface MixRecognizerListener extends OnlineRecognizerListener {
	/**
	 * 本地引擎发生错误。
	 * 
	 * @param error
	 *            错误类型
	 */
	void onFixError(USCError error);

	/**
	 * 本地引擎返回结果。
	 * 
	 * @param result
	 *            返回结果
	 */
	void onFixResult(List result);

	/**
	 * 联网引擎发生错误。
	 * 
	 * @param error
	 *            错误类型
	 */
	void onNetError(USCError error);

}
