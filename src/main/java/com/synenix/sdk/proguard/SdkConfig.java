/*
 * Holds the account the SDK is configured with and derives the recognition, understanding and
 * speech service URLs from its serviceUrl. All getters read the one LeleAccout held here;
 * setAccount passes the given account to that instance's copyFrom rather than replacing it.
 */
package com.synenix.sdk.proguard;

import com.synenix.sdk.LeleAccout;

/**
 * The account the SDK was set up with, and the service addresses under its service URL:
 * &lt;serviceUrl&gt;/recog, /nlu and /tts.
 */
public class SdkConfig {
	private LeleAccout account = new LeleAccout();

	public void setAccount(LeleAccout account) {
		this.account.copyFrom(account);
	}

	public String getAppId() {
		return account.appId;
	}

	public String getAppKey() {
		return account.appKey;
	}

	public String getAppSecret() {
		return account.appSecret;
	}

	private String getServiceUrl(String path) {
		String base = account.serviceUrl;
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + path;
	}

	public String getRecogUrl() {
		return getServiceUrl("/recog");
	}

	public String getNluUrl() {
		return getServiceUrl("/nlu");
	}

	public String getTtsUrl() {
		return getServiceUrl("/tts");
	}
}
