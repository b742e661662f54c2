/*
 * Runs one semantic parse on its own thread. setup validates the text and listener, wraps the
 * listener in a SemanticListenerHandler, and picks a cloud or local parser from the param's engine
 * mode. run then hands the stored text, param and handler to that parser, and cancel forwards to
 * it. setup must succeed before start, otherwise run does nothing.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.Utils;
import com.synenix.listener.handler.SemanticListenerHandler;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.text.SemanticListener;
import com.synenix.text.semantic.ParseParam;

public class SemanticParseThread extends Thread {
	private String text = null;
	private SemanticListenerHandler handler = null;
	private ParseParam param = null;
	private SemanticParser parser = null;

	public SemanticParseThread() {
		text = null;
		handler = null;
		param = null;
		parser = null;
	}

	public ErrorCode setup(String text, ParseParam param,
			SemanticListener listener) {
		ErrorCode error = ErrorCode.NONE;
		if (Utils.StringIsEmpty(text) || null == listener) {
			error =ErrorCode.PARAM_INVALID;
		} else {
			this.text = text;
			handler = new SemanticListenerHandler(listener);
			this.param = param;
			// param must not be null once text and listener are valid, since its engine mode is
			// read here.
			if (param.getEngineMode() == EngineMode.CLOUD) {
				parser = SemanticParserFactory.createCloud();
			} else {
				parser = SemanticParserFactory.createLocal();
			}
		}
		return error;
	}

	public void cancel() {
		// Before setup, or after a failed setup, there is no parser and cancel does nothing.
		if (null != parser) {
			parser.cancel();
		}
	}

	@Override
	public void run() {
		if (null != parser) {
			parser.parseText(text, param, handler);
		}
	}
}
