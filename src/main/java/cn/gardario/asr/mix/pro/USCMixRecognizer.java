package cn.gardario.asr.mix.pro;

import android.content.Context;

import java.util.Map;

/**
 * 混合识别
 */
public class USCMixRecognizer {
	/**
	 * Every method in this class returns a fixed value and does nothing else: loadModel and
	 * setNetEngine return false, setUserData returns -1, getOption returns null.
	 */
	public static final String TAG = "USCMixRecognizer";

	/**
	 * OPTION : 设置引擎类型{@link #ENGINE_MIX}、{@link #ENGINE_ONLINE}、
	 * {@link #ENGINE_FIX}
	 */
	public static final int OPTION_SET_ENGINE = 1;
	/**
	 * OPTION : 设置后处理
	 */
	public static final int OPTION_SET_RESULT_FILTER = 3;
	/**
	 * 设置引擎类型
	 */
	public static final int ENGINE_ONLINE = 1;// 仅联网
	/**
	 * ENGINE_ONLINE, ENGINE_FIX and ENGINE_MIX are 1, 2 and 3, so mixed mode is not a bit
	 * combination of the other two.
	 */
	public static final int ENGINE_FIX = 2;// 仅离线
	public static final int ENGINE_MIX = 3;// 联网+离线

	/**
	 * 创建USCMixRecognizer对象
	 * 
	 * @param context
	 *            应用的上下文对象
	 * @param appKey
	 *            为应用申请的appkey
	 */
	public USCMixRecognizer(Context context, String appKey) {
	}

	/**
	 * 获取版本号
	 */
	public static String getVersion() {
		return "";
	}

	/**
	 * set listener
	 * 
	 * @param listener
	 *            开发者实现USCRecognizerListener中的方法
	 */
	public void setListener(USCRecognizerListener listener) {
	}

	/**
	 * load model for recognizer
	 */
	public boolean loadModel() {
		return false;
	}

	/**
	 * start recognize
	 */
	public void start() {
	}

	/**
	 * cancel recognize
	 */
	public void cancel() {
	}

	/**
	 * stop recording
	 */
	public void stop() {
	}

	/**
	 * release recognizer
	 */
	public void release() {
	}

	/**
	 * 设置离线用户词
	 */
	public void setFixUserData(String package_name) {
	}

	/**
	 * 设置用户词
	 */
	public int setUserData(String userData) {
		return -1;
	}
	
	/**
	 * 设置用户词语法
	 */
	public int setUserData(String grammar, String userData) {
		return -1;
	}

	/**
	 * 设置后处理&网络引擎类型
	 */
	public boolean setNetEngine(final String enginelist) {
		return false;
	}

	/**
	 * 设置联网用户词
	 */
	public void setNetUserData(final Map map) {
	}

	/**
	 * Both timeouts are passed as ints; RecognizerConfig keeps its defaults in milliseconds, 3000
	 * before talk and 1000 after.
	 */
	public void setVADTimeout(int BosTimeout, int EosTimeout) {
	}

	public boolean setOption(int option, Object value) {
		return false;
	}

	public void setSampleRate(int rate) {
	}

	public Object getOption(int option) {
		return null;
	}

	/**
	 * 用户词是否存在
	 */
	public boolean isExistUserData() {
		return false;
	}
}
