/*
 * Sends text to a cloud language-understanding endpoint as a signed JSON POST and reports the
 * reply to a SemanticListenerHandler. parseText stores the listener, clears the finished flag,
 * takes a fresh request id, builds the body with buildRequestEntity and posts it. The response
 * callbacks route either to handleResponse or to notifyError. The finished flag is the shared
 * state: once a result or an error has been delivered, canNotify blocks further listener calls,
 * and cancel aborts outstanding requests on the client.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.LeleApp;
import com.synenix.common.LeleLog;
import com.synenix.common.SceneWeight;
import com.synenix.common.Utils;
import com.synenix.listener.handler.SemanticListenerHandler;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.text.SemanticResult;
import com.synenix.text.semantic.ParseParam;
import com.synenix.utils.http.JsonHttpResponseHandler;
import com.synenix.utils.http.SyncHttpClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

class CloudSemanticParser implements SemanticParser {
	private static LeleLog logger = LeleLog.getLogger(CloudSemanticParser.class.getSimpleName());
	private SyncHttpClient mClient = null;
	private SemanticListenerHandler listener = null;
	/**
	 * Set when a result or error has been delivered or cancel ran. parseText clears it for each
	 * new request.
	 */
	private boolean finished = false;
	/**
	 * Regenerated for each parseText call and sent as the uid field, so it is part of the signed
	 * data.
	 */
	private long requestId = 0;

	public CloudSemanticParser() {
		mClient = new SyncHttpClient();
		// Allows one retry. The values 1500 and 10000 are handed to the client as the retry and
		// general timeouts.
		mClient.setMaxRetriesAndTimeout(1, 1500);
		mClient.setTimeout(10000);
	}

	private String getSearchMode() {
		return "0";
	}

	private HttpEntity buildRequestEntity(String text) {
		HttpEntity entity = null;

		try {
			JSONObject postDate = LeleApp.getCommonPostJson();
			postDate.put("uid", requestId);
			postDate.put("mode", getSearchMode());
			// The signature is computed while the body holds only the common fields, uid and mode.
			// scenes, text and history are added afterwards and so are not covered by it.
			String sign = Utils.jsonToSignByKeySortString(postDate,
					LeleApp.getAppSecret());
			postDate.put("sign", sign);

			postDate.put("scenes", SceneWeight.getInstance().getScenes());
			postDate.put("text", text);
			postDate.put("history", "");

			ByteArrayEntity be = new ByteArrayEntity(postDate.toString()
					.getBytes("UTF-8"));
			entity = be;

			logger.printDebug("postdata(" + postDate.toString() + ")");
		} catch (NumberFormatException e) {
			logger.printError(e.toString());
			// Any failure leaves entity null, which makes parseText return without posting once
			// the error has been reported.
			notifyError(ErrorCode.UNKNOWN);
		} catch (UnsupportedEncodingException e) {
			logger.printError(e.toString());
			notifyError(ErrorCode.UNKNOWN);
		} catch (JSONException e) {
			logger.printError(e.toString());
			notifyError(ErrorCode.UNKNOWN);
		}

		return entity;
	}

	private void handleResponse(String text, JSONObject response) {
		try {
			int errnum = response.getInt("errnum");
			// A non-zero errnum is treated as a server-side failure even though the HTTP call
			// itself succeeded.
			if (errnum != 0) {
				logger.printError("response errnum not valid:"+response);
				notifyError(ErrorCode.CLOUD_RESPONSE_FAILD);
			} else {
				SemanticResult result = new SemanticResult();
				// A reply with errnum 0 but no text field still yields a result, only without
				// setResult having been called.
				try {
					String newText = response.getString("text");
					result.setResult(newText);
				} catch (JSONException e) {
					logger.printError("response not valid json:"+response);
				}
				listener.onResult(result);
				// Setting finished before cancel means any later error callback for this request
				// cannot reach the listener.
				finished = true;
				cancel();
			}

		} catch (JSONException e) {
			logger.printException(e);
			notifyError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
		}
	}

	private boolean isFinished() {
		return finished;
	}

	private boolean canNotify() {
		// Errors reach the listener at most once per request and never after a result, because
		// both paths set finished.
		return listener != null && !finished;
	}

	protected void notifyError(ErrorCode error) {
		if (canNotify()) {
			listener.onError(error);
		}
		// Runs even when nothing was notified, so every error path also aborts outstanding
		// requests.
		cancel();
	}

	@Override
	public void cancel() {
		finished = true;
		if (mClient != null) {
			mClient.cancelAllRequests(true);
		}
	}

	@Override
	public void parseText(final String text, ParseParam param,
			SemanticListenerHandler listener) {
		this.listener = listener;
		finished = false;
		requestId = Utils.getUniqueId();
		if (isFinished()) {
			logger.printError("IsTaskTermination");
			return;
		}

		HttpEntity entity = buildRequestEntity(text);
		if (entity == null) {
			return;
		}

		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onConnectFailed() {
				logger.funcPrint();
				notifyError(ErrorCode.CLOUD_REQUEST_CONNECT_FAILED);
			}

			@Override
			public void onDataInValid() {
				logger.funcPrint();
				notifyError(ErrorCode.CLOUD_RESPONSE_DATA_ERROR);
			}

			@Override
			public void onSuccess(JSONObject response) {
				logger.printDebug("response:"+response.toString());
				handleResponse(text, response);
			}

			@Override
			public void onTimeOut() {
				logger.funcPrint();
				notifyError(ErrorCode.CLOUD_REQUEST_TIME_OUT);
			}
		};

		// Posts the JSON body to the configured NLU URL. The handler callbacks above carry the
		// outcome back into this object.
		mClient.post(LeleApp.getNluUrl(), entity, "application/json", handler);
	}
}
