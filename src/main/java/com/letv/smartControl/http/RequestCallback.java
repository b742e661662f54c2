/*
 * Callback for a request's start, success with its result string, failure with a message, and
 * cancellation.
 */
package com.letv.smartControl.http;

public interface RequestCallback {
	
	/**
	 * 开始
	 */
	public void onStart(int resultCode);
	
	/**
	 * 成功
	 */
	public void onSuccess(int resultCode,String result);
	
	/**
	 * 失败
	 */
	public void onError(int resultCode,String msg);
	
	/**
	 * 取消
	 */
	public void onCancel(int reqtype);
}
