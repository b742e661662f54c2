/*
 * Starts asynchronous text parsing. parseText checks that the platform is initialised and that the
 * text and listener are present, then cancels any earlier parse thread. It then sets up and starts
 * a new SemanticParseThread with the shared ParseParam, whose engine mode setEngineMode changes.
 */
package com.synenix.sdk.text;

import com.synenix.common.LeleApp;
import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.proguard.SemanticParseThread;
import com.synenix.text.semantic.ParseParam;

/**
 * 文本语义解析
 */
public class SemanticParser {
	private static LeleLog log = LeleLog.getLogger(SemanticParser.class.getSimpleName());
	
	private SemanticParseThread session = null;
	private ParseParam parseParam = new ParseParam();
	
	/**
	 * Cancels without clearing the field; the next parseText cancels it again before replacing it.
	 */
	public void cancel() {
		if (session != null) {
			session.cancel();
		}
	}
	
	/**
	 * 开始进行文本语义解析
	 * @param text 要解析的文本
	 * @param l {@link SemanticListener}
	 * @return ErrorCode {@link ErrorCode}
	 */
	public ErrorCode parseText(String text, SemanticListener l) {
		ErrorCode err;
		if (!LeleApp.isInited()) {
			err = ErrorCode.UTILITY_UNINITIALIZED;
			log.printError("error:" + err);
		} else if (Utils.StringIsEmpty(text) || l == null) {
			err = ErrorCode.PARAM_INVALID;
			log.printError("error:" + err);
		} else {
			if (session != null) {
				session.cancel();
				session = null;
			}
			session = new SemanticParseThread();
			err = session.setup(text, parseParam, l);
			if (err == ErrorCode.NONE) {
				session.start();
			} else {
				session = null;
				log.printError("error:" + err);
			}
		}
		return err;
	}
	
	/**
	 * 设置使用引擎类型
	 * \param mode {@link EngineMode}
	 */
	public void setEngineMode(EngineMode mode) {
		parseParam.setEngineMode(mode);
	}
}
