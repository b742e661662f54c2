package com.synenix.text.semantic;

import com.synenix.common.Utils;
import com.synenix.listener.handler.SemanticListenerHandler;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.helper.InitListener;
import com.synenix.sdk.helper.SemanticInitParam;
import com.synenix.sdk.proguard.SemanticParser;
import com.synenix.sdk.text.SemanticResult;

import java.util.List;

/**
 * \class LocalParser
 * \brief 本地文本语义
 */
public class LocalParser implements SemanticParser {
	private static final int JNI_OK     = 0;
	private static final int JNI_FAILED = 1;

	private static boolean jniLoadSuccess = false; ///< jni库是否加载成功
	private static boolean jniInit        = false; ///< 是否初始化成功

	static {
		// Library loading runs once when the class loads; a failure is recorded here instead of
		// thrown, and init() reports it.
		jniLoadSuccess = Utils.LoadJniLibraryCatchException("semantic");
	}
	
	/**
	 * 初始化本地引擎
	 * @param resources  {@link List<byte[]>}本地资源二进制数组。
	 * @param initParams 本地引擎初始化参数{@link SemanticInitParam}
	 * @param initlister 初始化监听对象
	 */
	public synchronized static void init(List<byte[]> resources, SemanticInitParam initParams, InitListener initlister) {
		if (jniLoadSuccess == false) {
			initlister.OnInit(ErrorCode.JNILIB_LOAD_FAILED);
			return;
		}
		// Any value other than JNI_FAILED, not just JNI_OK, counts as success.
		if (initJni(resources, initParams) == JNI_FAILED) {
			initlister.OnInit(ErrorCode.LOCAL_ENGINE_INIT_FAILED);
		} else {
			jniInit = true;
			initlister.OnInit(ErrorCode.NONE);
		}
	}
	
	private native static int initJni(List<byte[]> resources, SemanticInitParam initParams);
	private native static int parseTextJni(final byte[] text, final ParseParam param, LocalParserResult result);
	
	/**
	 * 文本解析，同步阻塞
	 * @param text 待解析文本（GBK格式）
	 * @param param 文本解析参数{@link ParseParam}
	 * @param result 文本解析结果{@link SemanticResult}
	 * @return ErrorCode {@link ErrorCode}
	 */
	public synchronized static ErrorCode parseTextSynch(final byte[] text, final ParseParam param, SemanticResult result) {
		ErrorCode r;
		if (jniInit == false) {
			r = ErrorCode.LOCAL_ENGINE_UNINITIALIZED;
		} else {
			LocalParserResult mResult = new LocalParserResult();
			// If native parsing fails, result is left unchanged and NONE is still returned;
			// callers must check result.isValid().
			if (parseTextJni(text,	param, mResult) == JNI_OK) {
				result.setResult(mResult.getUtf8Result());
			}
			r = ErrorCode.NONE;
		}
		return r;
	}
	
	/**
	 * 反初始化本地资源
	 */
	public synchronized static void release(){
		// Releasing is skipped unless init succeeded, so a second release() call does nothing.
		if (jniInit == true) {
			releaseJni();
			jniInit = false;
		}
	}
	
	private native static int releaseJni();

	@Override
	public void parseText(String text, ParseParam param, SemanticListenerHandler l) {
		// The class lock, as init, parseTextSynch and release hold, so release cannot free the
		// engine mid-parse.
		synchronized (LocalParser.class) {
			if (jniInit == false) {
				l.onError(ErrorCode.LOCAL_ENGINE_UNINITIALIZED);
			} else {
				SemanticResult result = new SemanticResult();
				LocalParserResult mResult = new LocalParserResult();
				// Text is converted to GBK for the native parser. A failed parse is reported as
				// an error.
				if (parseTextJni(Utils.getGbkArrayFromString(text),	param, mResult) == JNI_OK) {
					result.setResult(mResult.getUtf8Result());
					l.onResult(result);
				} else {
					l.onError(ErrorCode.LOCAL_ENGINE_FAILED);
				}
			}
		}
	}

	@Override
	public void cancel() {	
		
	}
}
