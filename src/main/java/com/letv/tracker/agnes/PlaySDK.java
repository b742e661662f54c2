/*
 * Holds an app's id, run id and version and passes them to each VideoPlay it creates, marking
 * every one with caller "play_sdk". The second overload also passes a widget id.
 */
package com.letv.tracker.agnes;

import com.letv.tracker.msg.bean.Version;

public final class PlaySDK {
	
	private String appId;
	private String appRunId;
	private Version appVer;
	
	PlaySDK(String appId, String appRunId, Version app_ver) {
		this.appId = appId;
		this.appRunId = appRunId;
		this.appVer = app_ver;
	}
	
	public String getAppId() {
		return this.appId;
	}
	
	public Version getAppVer() {
		return this.appVer;
	}
	
	public String getAppRunId() {
		return this.appRunId;
	}

	public VideoPlay createVideoPlay() {
		VideoPlay vp = new VideoPlay(appId, appRunId, appVer);
		vp.setCaller("play_sdk");
		return vp;
	}
	
	public VideoPlay createVideoPlay(String widgetId) {
		VideoPlay vp = new VideoPlay(appId, appRunId, appVer, widgetId);
		vp.setCaller("play_sdk");
		return vp;
	}
	
}
