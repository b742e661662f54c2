/*
 * Wraps one parse result string that starts null; isValid reports whether Utils.StringIsEmpty
 * finds it non-empty.
 */
package com.synenix.sdk.text;

import com.synenix.common.Utils;

/**
 * 语义解析结果
 */
public class SemanticResult {
	private String result;
	
	/**
	 * 获取解析结果
	 * @return string
	 */
	public String getResult() {
		return result;
	}
	
	public boolean isValid() {
		return !Utils.StringIsEmpty(result);
	}
	
	public void setResult(String result) {
		this.result = result;
	}
}
