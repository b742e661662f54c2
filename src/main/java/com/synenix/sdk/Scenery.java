package com.synenix.sdk;

/**
 * Usage scene types.
 */
public enum Scenery {
	DEFAULT,
	TELPHONE,
	RECOG,
	SEMANTIC;
}
