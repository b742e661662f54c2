/*
 * Fetches ad data for a video URL off the main thread and reports it on the main thread.
 * doInBackground performs the GET and parses the JSON body into either an Error or an ADResponse,
 * recording which one in isError. onPostExecute then reads those fields and calls one method of
 * the ADSCallBack, unless the task was cancelled. The object is single-use, as an AsyncTask runs
 * only once.
 */
package com.letv.player.videoplayer2.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.daldenia.util.HttpGetData;

import com.letv.remotecontrol.util.FLVCD.ADResponse;
import com.letv.remotecontrol.util.FLVCD.Error;
import com.letv.smartControl.tools.LetvLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FLCDRequestAD extends AsyncTask<Void, Void, Void> {

	/**
	 * Video URL appended as-is to the query string of the request.
	 */
	private String URL;
	private String mResult;
	private ADResponse mResponse;
	private Error mError;
	private ADSCallBack mCallback;

	private final String TAG = "FLCDRequestAD";

	public FLCDRequestAD(String url, ADSCallBack callBack) {
		this.URL = url;
		this.mCallback = callBack;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A task cancelled before this point skips the request, so mResult stays null and nothing
		// is parsed.
		if (!isCancelled()) {
			mResult = HttpGetData
					.get("http://vpsea.flvcd.com/inc_ad/call.php?url=" + URL);
			LetvLog.d(TAG, "ADS Result is " + mResult);
		}
		if (!TextUtils.isEmpty(mResult)) {
			parseResponse(mResult);
		}
		return null;
	}

	/**
	 * 接口方法
	 */
	public interface ADSCallBack {
		void onReturn(ADResponse response);

		void onFailed(Error error);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Defaults to false, so a missing, empty or non-JSON body leads onPostExecute to call onReturn
	 * with a null response.
	 */
	private boolean isError;

	@Override
	protected void onPostExecute(Void result) {
		// A cancelled task delivers no callback at all.
		if (!isCancelled()) {
			if (isError) {
				mCallback.onFailed(mError);
			} else {
				mCallback.onReturn(mResponse);
			}
		}
	}

	private void parseResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// The presence of an error key decides the branch, whatever its value; the response
			// keys are then ignored.
			if (json.has("error")) {
				mError = parseErrorResponse(json);
				isError = true;
			} else {
				isError = false;
				mResponse = parseJsonResponse(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each present field; a field of the wrong type stops the copying and returns what was
	 * set so far.
	 */
	private Error parseErrorResponse(JSONObject json) {
		Error error = new Error();
		try {
			if (json.has("error")) {
				error.setError(json.getInt("error"));
			}
			if (json.has("code")) {
				error.setCode(json.getString("code"));
			}
			if (json.has("description")) {
				error.setDescription(json.getString("description"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Missing keys leave the matching setter uncalled; a parse failure keeps the fields already
	 * set.
	 */
	private ADResponse parseJsonResponse(JSONObject json) {
		ADResponse response = new ADResponse();
		try {
			if (json.has("source")) {
				response.setSource(json.getString("source"));
			}
			if (json.has("url")) {
				response.setUrl(json.getString("url"));
			}
			if (json.has("ad_url")) {
				response.setAd_url(json.getString("ad_url"));
			}
			if (json.has("clickthrough")) {
				response.setClickthrough(json.getString("clickthrough"));
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
		}
		return response;
	}
}
