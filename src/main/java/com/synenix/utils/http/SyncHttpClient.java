/*
 * Overrides post to skip the thread pool: the request is registered, sent with the same retries,
 * and reported on the calling thread before post returns, so that thread blocks through all
 * attempts and pauses. A cancelAllRequests from another thread during the send still suppresses
 * the report.
 */
package com.synenix.utils.http;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

/**
 * The same client, but post runs the request on the calling thread and reports before it returns.
 */
public class SyncHttpClient extends AsyncHttpClient {
	@Override
	public void post(String url, HttpEntity entity, String contentType,
			JsonHttpResponseHandler handler) {
		HttpPost post = newPost(url, entity, contentType);
		Runnable callback = send(post, handler);
		if (finish(post)) {
			handler.deliver(callback, true);
		}
	}
}
