/*
 * Result of AudioCapture.start: NONE on success, STATE_FAILED when the source cannot start.
 */
package com.synenix.sdk.proguard;

public enum CaptureState {
	NONE,
	STATE_FAILED,
}
