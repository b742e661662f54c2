/*
 * Builds control URLs for one playback session on the local service. The source URL is
 * Base64-encoded once, and the extra query text is fixed when the object is built. Each getter
 * puts a different action path into the same template, logs the result and returns it without
 * sending a request. Only getPlay adds a seconds timestamp, so repeated calls give different URLs.
 */
package com.letv.pp.url;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.func.LogTool;
import com.letv.pp.service.LeService;

import java.net.URLEncoder;

public class PlayUrl {

	private static final String TAG = "cdeapi";
	private final String mFormatUrl;
	private final String mServiceHost = "http://127.0.0.1:";
	private final String mBase64Url;
	private String mOther;

	public PlayUrl(LeService server, String url, String taskId, String params) {
		// Three %s slots: action path, Base64 URL, and the extra text after a literal "&".
		this.mFormatUrl = this.mServiceHost + server.getServicePort() + "/%s?enc=base64&url=%s&%s";
		if (TextUtils.isEmpty(url)) {
			this.mOther = params;
		} else {
			// indexOf > 0 means a URL that starts with "m3u8" at position 0 gets no mediatype
			// flag.
			this.mOther = params + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "");
		}
		if (!TextUtils.isEmpty(taskId)) {
			// Encoding the task id keeps any "&" or "=" in it from breaking the query into extra
			// parameters.
			this.mOther += "&taskid=" + URLEncoder.encode(taskId);
		}	
		// Concatenating "" turns a null url into the text "null" before encoding, so getBytes is
		// never called on null.
		this.mBase64Url = Base64.encodeToString((url + "").getBytes(), Base64.NO_WRAP);
	}

	public PlayUrl(long servicePort, String url, String taskId, String params) {
		this.mFormatUrl = this.mServiceHost + servicePort + "/%s?enc=base64&url=%s&%s";
		if (TextUtils.isEmpty(url)) {
			this.mOther = params;
		} else {
			this.mOther = params + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "");
		}
		if (!TextUtils.isEmpty(taskId)) {
			this.mOther += "&taskid=" + URLEncoder.encode(taskId);
		}
		this.mBase64Url = Base64.encodeToString((url + "").getBytes(), Base64.NO_WRAP);
	}

	/*
	 * 播放控制 以便控制播放 ============================================================
	 */
	private String mPlayUrl;

	public String getPlay() {
		// tagtime is in whole seconds; for example, 1500000000123 ms divided by 1000 gives
		// 1500000000.
		this.mPlayUrl = String.format(this.mFormatUrl, "play", this.mBase64Url, this.mOther + "&tagtime=" + System.currentTimeMillis() / 1000L);
		LogTool.d(TAG, "[PlayUrl.getPlay] paly url:" + this.mPlayUrl);
		return this.mPlayUrl;
	}

	private String mStopUrl;

	public String getStop() {
		// Stop, pause, resume and state requests use the same parameters as play but have no
		// tagtime.
		this.mStopUrl = String.format(this.mFormatUrl, "play/stop", this.mBase64Url, this.mOther);
		LogTool.d(TAG, "[PlayUrl.getStop] stop url:" + this.mStopUrl);
		return this.mStopUrl;
	}

	private String mPauseUrl;

	public String getPause() {
		this.mPauseUrl = String.format(this.mFormatUrl, "play/pause", this.mBase64Url, this.mOther);
		LogTool.d(TAG, "[PlayUrl.getPause] pause url:" + this.mPauseUrl);
		return this.mPauseUrl;
	}

	private String mResumeUrl;

	public String getResume() {
		this.mResumeUrl = String.format(this.mFormatUrl, "play/resume", this.mBase64Url, this.mOther);
		LogTool.d(TAG, "[PlayUrl.getResume] resume url:" + this.mResumeUrl);
		return this.mResumeUrl;
	}

	private String mStatePlayUrl;

	public String getStatePlay() {
		this.mStatePlayUrl = String.format(this.mFormatUrl, "state/play", this.mBase64Url, this.mOther);
		LogTool.d(TAG, "[PlayUrl.getStatePlay] state play url:" + this.mStatePlayUrl);
		return this.mStatePlayUrl;
	}
}
