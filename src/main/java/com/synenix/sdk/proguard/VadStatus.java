/*
 * Result of VadSession calls: NONE on success, PARAM_INVALID for rejected input.
 */
package com.synenix.sdk.proguard;

public enum VadStatus {
	NONE,
    PARAM_INVALID
}
