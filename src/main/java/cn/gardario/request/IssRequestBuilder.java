/*
 * Builds request URLs for the "/service/iss" endpoint under a base URL. It uses
 * BasicRequestBuilder for action version "1.0", and TimedRequestBuilder, with the session key and
 * the current timestamp, for any other version, which is sent as "2.0". When no base URL has been
 * set, the first build fills it from one of two encoded int tables, and that value is then reused
 * by later calls of either version. setBaseUrl, setSessionKey and setExtra must be called before
 * request for their values to be used.
 */
package cn.gardario.request;

import cn.gardario.request.basic.BasicRequestBuilder;
import cn.gardario.request.timed.TimedRequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IssRequestBuilder {
	public static final int[] encodedDefaultV1=	{-105, -119, -121, -119, -67, -58, -60, -125, -125, -136, -67, -127, -130, -145, -140, -136, -132, -136, -83, -138, -151, -101, -101, -95, -105, -101};
	public static final int[] encodedDefaultV2=	{-105, -119, -121, -119, -67, -58, -60, -130, -116, -65, -125, -128, -143, -138, -134, -130, -134, -81, -136, -149};
	/**
	 * Each output character is the bitwise complement of its int minus twice its index, so
	 * position i becomes (char)(~enChars[i] - 2*i).
	 */
	public static String decodeChars(int[] enChars)
	{
		char[] chars=new char[enChars.length];
		for(int i=0;i<enChars.length;i++)
		chars[i]=(char)(~enChars[i]-i-i);
		 return new String(chars); 
	}
	/**
	 * Formats local time in the device's default locale, and the one instance is shared by all
	 * builders.
	 */
	private static final SimpleDateFormat DATE_FORMAT =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	private String baseUrl = "";
	private String appKey = "";
	private String userId = "";
	private String deviceId = "";
	private String extraParamA = "";
	private String extraParamB = "";
	private String sessionKey = "";
	private String extra = "";
	public IssRequestBuilder(String appKey, String userId, String deviceId) {
		this.appKey = appKey;
		this.userId = userId;
		this.deviceId = deviceId;
	}
	private String buildIssUrlV1(String actName, String actVer,
			String param, String userData,String extraParamA, String extraParamB) {
		if(baseUrl==null||baseUrl.equals(""))
			baseUrl=decodeChars(IssRequestBuilder.encodedDefaultV1);
		// The extra parameters are stored on the instance, so the values from the most recent call
		// remain in the fields.
		this.extraParamA = extraParamA;
		this.extraParamB = extraParamB;
		return BasicRequestBuilder.buildRequest(baseUrl + "/service/iss",
				appKey, userId, actName, deviceId, this.extraParamA,
				this.extraParamB, actVer, param, userData, extra);
	}
	private String buildIssUrlV2(String actName, String actVer,
			String param, String userData,String extraParamA, String extraParamB) {
		if(baseUrl==null||baseUrl.equals(""))
		baseUrl=decodeChars(IssRequestBuilder.encodedDefaultV2);
		this.extraParamA = extraParamA;
		this.extraParamB = extraParamB;
		// The timestamp is taken at build time, so each V2 URL carries the moment it was built.
		String timestamp = DATE_FORMAT
				.format(new Date(System.currentTimeMillis()));
		return TimedRequestBuilder.buildRequest(baseUrl + "/service/iss",
				appKey, userId, actName, deviceId, this.extraParamA,
				this.extraParamB, actVer, param, userData, sessionKey,
				timestamp, extra);
	}
	/**
	 * Shortcut that fixes the action name to "iss.getTalk".
	 */
	public String requestTalk(String actVer, String param, String userData,
			String extraParamA, String extraParamB) {
		return request("iss.getTalk", actVer, param, userData, extraParamA,
				extraParamB);
	}
	public String request(String actName, String actVer, String param,
			String userData, String extraParamA, String extraParamB) {
		// Only the exact string "1.0" selects V1; null or any other value, such as "3.0", builds a
		// V2 request labelled "2.0".
		if("1.0".equals(actVer))
			return buildIssUrlV1(actName, "1.0", param, userData, extraParamA,
					extraParamB);
		else
			return buildIssUrlV2(actName, "2.0", param, userData, extraParamA,
					extraParamB);
		}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}
