/*
 * Outcome of RecogEngine.feed: accepted, rejected input, or no task started yet.
 */
package com.synenix.sdk.proguard;

public enum FeedStatus {
	NONE,
	PARAM_INVALID,
	NO_TASK_IN_WORK,
}
