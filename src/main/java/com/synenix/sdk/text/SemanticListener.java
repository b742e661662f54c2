package com.synenix.sdk.text;

import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;

/**
 * 文本语义解析回调
 */
public abstract class SemanticListener extends CommonListener {
	/**
	 * 通知错误信息
	 * @param error {@link ErrorCode}
	 */
	public abstract void onError(ErrorCode error);
	
	/**
	 * 通知解析结果
	 * @param r {@link SemanticResult}
	 */
	public abstract void onResult(SemanticResult r);
}
