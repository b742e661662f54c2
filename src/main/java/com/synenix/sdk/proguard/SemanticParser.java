/*
 * Contract for a text parser: parseText reports through the given handler, and cancel abandons the
 * current request.
 */
package com.synenix.sdk.proguard;

import com.synenix.listener.handler.SemanticListenerHandler;
import com.synenix.text.semantic.ParseParam;

public interface SemanticParser {
	public void cancel();

	public void parseText(String text, ParseParam param,
			SemanticListenerHandler listener);
}
