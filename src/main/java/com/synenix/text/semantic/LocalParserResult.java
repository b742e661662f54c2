package com.synenix.text.semantic;

import com.synenix.common.Utils;

/**
 *
 * \brief LocalParser 返回结果
 */
public class LocalParserResult {
	private byte[] result;
	
	/**
	 * The stored bytes are GBK; this converts them to a Java string on every call.
	 */
	public String getUtf8Result() {
		return Utils.getUtf8StringFromGbkArray(result);
	}
	
	/**
	 * 设置解析结果
	 * @param result GBK格式结果
	 */
	public void setResult(byte[] result) {
		this.result = result;
	}
}
