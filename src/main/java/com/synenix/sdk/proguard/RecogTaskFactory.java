/*
 * Creates a new task instance on every call, one method per kind RecogEngine can choose.
 */
package com.synenix.sdk.proguard;

import com.synenix.audio.recog.LocalRecogTask;

class RecogTaskFactory {
	public static RecogTask createCloudTask() {
		return new CloudRecogTask();
	}
	
	public static RecogTask createLocalTask() {
		return new LocalRecogTask();
	}
	
	public static RecogTask createWakeupTask() {
		return new WakeupRecogTask();
	}
}
