package com.synenix.sdk.speech;

import com.synenix.common.Utils;

/**
 * 通用理解结果类
 */
public class UnderstanderResult {
	/**
	 * Fields default to empty strings, so getters on a fresh result never return null.
	 */
	private String text = "";
	private String wordsSequence = "";
	private String actions = "";
	private boolean finished = false;
	
	/**
	 * 获取动作序列
	 * @return string
	 */
	public String getActions() {
		return actions;
	}
	
	/**
	 * 获取内容
	 * @return string
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * 获取识别文本
	 * @return string
	 */
	public String getWordsSequence() {
		return wordsSequence;
	}
	
	/**
	 * 是否是当前session的最后一个结果
	 * @return boolean
	 */
	public boolean isFinal() {
		return finished;
	}
	
	/**
	 * 该结果是否有效
	 * @return boolean
	 */
	public boolean isValid() {
		// A result counts as valid only when its text is non-empty; actions and wordsSequence are
		// not checked.
		return !Utils.StringIsEmpty(text);
	}
	
	/**
	 * 设置动作序列
	 * @param actions
	 */
	public void setActions(String actions) {
		// All three string setters pass input through SBC2DBC, so getters return the converted
		// form, not the raw input.
		this.actions = Utils.SBC2DBC(actions);
	}
	
	/**
	 * 设置是否是当前session的最后一个结果
	 * @param finished
	 */
	public void setFinal(boolean finished) {
		this.finished = finished;
	}
	
	/**
	 * 设置内容
	 * @param text
	 */
	public void setText(String text) {
		this.text = Utils.SBC2DBC(text);
	}
	
	/**
	 * 设置识别文本
	 * @param wordsSequence
	 */
	public void setWordsSequence(String wordsSequence) {
		this.wordsSequence = Utils.SBC2DBC(wordsSequence);
	}
}
