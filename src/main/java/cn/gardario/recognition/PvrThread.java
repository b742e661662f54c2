/*
 * Runs one understanding request on its own thread. It builds a signed iss.getTalk URL from the
 * recognized text and context, fetches it with a ten-second socket timeout, and passes the answer
 * or an error to the ResultCallback. The stop and VAD-timeout flags from ControlledThread are
 * checked after the URL is built and again after the request returns. So a thread stopped during
 * the request still makes it but never reports it, and an empty URL yields an empty result with no
 * request.
 */
package cn.gardario.recognition;

import android.text.TextUtils;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.config.AppConfig;
import cn.gardario.config.RecognizerConfig;
import cn.gardario.net.DefaultHttpRequest;
import cn.gardario.request.IssRequestBuilder;

/**
 * Sends the recognized text to the NLU service (iss.getTalk) and hands the answer, the protocol
 * text, to the callback. Nothing is delivered once a stop or VAD timeout has been requested.
 */
class PvrThread extends ControlledThread {
	private static final String TAG = "PvrThread";
	/**
	 * Ten seconds, given in milliseconds.
	 */
	private static final int SOCKET_TIMEOUT = 10 * 1000;

	private final ResultCallback callback;
	private final String text;
	private final String userId;
	private final String appKey;
	private final String appSecret;
	private final String imei;
	private final String version;
	private final String history;
	private final String latitude;
	private final String longitude;
	private final String city;
	private final String vadEndTime;

	/**
	 * Every request value is fixed here before the thread starts, so run needs nothing from the
	 * caller afterwards.
	 */
	PvrThread(ResultCallback callback, String text, String userId, String appKey,
			String appSecret, String imei, String version, String history,
			String latitude, String longitude, String city, String vadEndTime) {
		this.callback = callback;
		this.text = text;
		this.userId = userId;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.imei = imei;
		this.version = version;
		this.history = history;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.vadEndTime = vadEndTime;
	}

	/**
	 * The flags can be set from another thread while run is working, so this is checked at each
	 * point where a result could be delivered.
	 */
	private boolean isDropped() {
		return stopRequested || vadTimeoutRequested;
	}

	@Override
	public void run() {
		// The builder signs with its second argument; the device id falls back to the user id.
		IssRequestBuilder builder = new IssRequestBuilder(appKey, appSecret,
				TextUtils.isEmpty(imei) ? userId : imei);
		// The session key goes out as the "city" field of a 2.0 request.
		builder.setSessionKey(city);
		// The NLU service address from the configuration (data.mg nlu_url), if set.
		String nluUrl = AppConfig.getValue("nlu_url", "");
		if (!TextUtils.isEmpty(nluUrl)) {
			builder.setBaseUrl(nluUrl);
		}
		String url = builder.requestTalk(RecognizerConfig.nluVersion, text, history, version,
				latitude + "," + longitude);
		LogUtil.d(TAG, "text " + text + ",vadEndTime " + vadEndTime);
		if (TextUtils.isEmpty(url)) {
			// No text, nothing to understand: an empty result.
			if (!isDropped()) {
				callback.onResult("");
			}
			return;
		}
		// A stop that arrived while the URL was being built skips the network call entirely.
		if (isDropped()) {
			return;
		}
		String response = null;
		String error = null;
		try {
			response = DefaultHttpRequest.getHttpResponse(url, "GET", SOCKET_TIMEOUT);
		} catch (Exception e) {
			// The exception is kept as text, to be reported only if nothing usable came back.
			error = e.toString();
		}
		if (isDropped()) {
			return;
		}
		// A null or empty response, whether or not it threw, becomes ERROR_PVR_SERVER_ERROR,
		// carrying the exception text when there was one.
		if (!TextUtils.isEmpty(response)) {
			callback.onResult(response);
		} else {
			LogUtil.e(TAG, "no answer from the NLU service: " + error);
			callback.onError(new ErrorUtil(Recognizer.ERROR_PVR_SERVER_ERROR,
					error != null ? error : "PVR server error"));
		}
	}
}
