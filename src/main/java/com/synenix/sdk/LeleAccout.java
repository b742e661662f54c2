/*
 * Holds the account credentials and service URL that LeleUtility.init validates through
 * checkParams before passing the object on to LeleApp. Fields are public and can be set directly
 * or through the setters; serviceUrl starts with a default value.
 */
package com.synenix.sdk;

import com.synenix.common.Utils;

public class LeleAccout {

	public String appKey = null;

	public String appId = null;

	public String appSecret = null;

	public String serviceUrl = "http://voice.example";

	/**
	 * Checks fields in a fixed order and returns the first failure, so an empty appId reports
	 * APPID_MISSING even if the other fields are also bad; an empty serviceUrl maps to UNKNOWN
	 * rather than SERVICEURL_INVALID.
	 */
	ErrorCode checkParams() {
		
		if (Utils.StringIsEmpty(this.appId)){
			return ErrorCode.APPID_MISSING;
		} else if (!Utils.StringIsNumber(appId)) {
			return ErrorCode.APPID_INVALID;
		} else if (Utils.StringIsEmpty(this.appKey)) {
			return ErrorCode.APPKEY_MISSING;
		} else if (Utils.StringIsEmpty(this.appSecret)) {
			return ErrorCode.APPSECRET_MISSING;
		} else if (Utils.StringIsEmpty(this.serviceUrl)) {
			return ErrorCode.UNKNOWN;
		} else if (!Utils.StringIsURL(this.serviceUrl)) {
			return ErrorCode.SERVICEURL_INVALID;
		}
		return ErrorCode.NONE;
	}

	public LeleAccout() {
	}

	/**
	 * Copies the references field by field; a null argument throws NullPointerException.
	 */
	public void copyFrom(LeleAccout para) {
		appId = para.appId;
		appKey = para.appKey;
		appSecret = para.appSecret;
		serviceUrl = para.serviceUrl;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	/**
	 * Input that StringIsEmpty rejects is ignored, keeping the current URL, which starts as the
	 * default.
	 */
	public void setServiceUrl(String serviceUrl) {
		if(!Utils.StringIsEmpty(serviceUrl)){
			this.serviceUrl = serviceUrl;
		}
	}
}
