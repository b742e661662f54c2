/*
 * Two engine modes, CLOUD and LOCAL, with no attached data or behavior.
 */
package com.synenix.sdk;

public enum EngineMode {
	CLOUD,
	LOCAL;
}
