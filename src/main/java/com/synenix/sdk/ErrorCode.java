package com.synenix.sdk;

/**
 * Result codes shared by init, cloud and local engines; NONE means success.
 */
public enum ErrorCode {
	/**
	 * 正常
	 */
	NONE,
	/**
	 * 参数无效
	 */
	PARAM_INVALID,
	/**
	 * appid缺失
	 */
	APPID_MISSING,
	/**
	 * appid格式非法
	 */
	APPID_INVALID,
	/**
	 * appkey缺失
	 */
	APPKEY_MISSING,
	/**
	 * appsecret缺失
	 */
	APPSECRET_MISSING,
	/**
	 * 服务地址非法
	 */
	SERVICEURL_INVALID,
	/**
	 * 初始化操作没有调用
	 */
	UTILITY_UNINITIALIZED,
	/**
	 * 录音设备无法启动
	 */
	RECORDER_DEVICE_START_FAILED,
	/**
	 * 有效语音不足
	 */
	RECORD_VOICE_NOT_ENOUGH,

	//*******上面是全局错误码************//

	/**
	 *	JNI函数加载丢失
	 */
	JNILIB_LOAD_FAILED,
	
	//*******下面是服务器错误码************//
	/**
	 * 服务器响应失败
	 */
	CLOUD_RESPONSE_FAILD,
	/**
	 * 服务器响应数据异常
	 */
	CLOUD_RESPONSE_DATA_ERROR,
	/**
	 * 服务器连接失败
	 */
	CLOUD_REQUEST_CONNECT_FAILED,
	/**
	 * 服务器请求超时
	 */
	CLOUD_REQUEST_TIME_OUT,

	//*******下面是本地错误码************//

	/**
	 * 本地引擎未初始化
	 */
	LOCAL_ENGINE_UNINITIALIZED,
	/**
	 * 本地引擎初始化失败
	 */
	LOCAL_ENGINE_INIT_FAILED,
	/**
	 * 本地引擎开启失败
	 */
	LOCAL_ENGINE_FAILED,
	
	//*******下面是本地引擎初始化错误码************//

	/**
	 * 引擎初始化资源缺失
	 */
	LOCAL_ENGINE_INIT_RES_NOT_FOUND,
	/**
	 * 引擎初始化资源格式非法
	 */
	LOCAL_ENGINE_INIT_RES_FORMAT_ERROR,
	
	//*******下面是合成错误码************//

	/**
	 * 配置缺失
	 */
	CONFIG_MISSING,
	/**
	 * 合成初始化失败
	 */
	SYNTH_INIT_FAILED,
	
	//*******下面是未分类错误码************//
	/**
	 * 未知错误
	 */
	UNKNOWN
}
