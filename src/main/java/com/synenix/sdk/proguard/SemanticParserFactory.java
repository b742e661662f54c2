/*
 * Each call returns a new parser; SemanticParseThread chooses cloud or local by engine mode.
 */
package com.synenix.sdk.proguard;

import com.synenix.text.semantic.LocalParser;

public class SemanticParserFactory {
	public static SemanticParser createCloud() {
		return new CloudSemanticParser();
	}

	public static SemanticParser createLocal() {
		return new LocalParser();
	}
}
