/*
 * Sends POST requests and reports each outcome once through a JsonHttpResponseHandler. post
 * registers the request in running, runs send on a lazily made pool of daemon threads, and reports
 * only if finish can still remove the request from running. cancelAllRequests empties running
 * first and then aborts, so a cancelled request stops and stays silent. send tries the request up
 * to maxRetries + 1 times, each time with a fresh client that is closed afterwards. SyncHttpClient
 * reuses newPost, send and finish on the caller's thread.
 */
package com.synenix.utils.http;

import com.synenix.common.LeleLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP POST client (Apache HttpClient) whose requests run on background threads. A failed
 * connection is tried again up to the retry count, after the retry pause. Cancelled requests
 * are aborted and report nothing.
 */
public class AsyncHttpClient {
	private static LeleLog logger = LeleLog.getLogger(AsyncHttpClient.class.getSimpleName());
	/**
	 * Number of further attempts after the first failed connection; 0 means a single attempt.
	 */
	private int maxRetries = 0;
	/**
	 * Pause in ms before each further attempt.
	 */
	private int retryPauseMs = 0;
	private int timeoutMs = 10000;
	/**
	 * Requests started but not yet reported or cancelled, guarded by its own lock because worker
	 * threads and cancelling threads both change it.
	 */
	private final Set<HttpPost> running = new HashSet<HttpPost>();
	private ExecutorService executor = null;
	/**
	 * Plain http only: HttpClient's TLS socket factory needs hostname verifiers that the
	 * org.apache.http classes inside android.jar lack.
	 */
	private static final Registry<ConnectionSocketFactory> PLAIN = RegistryBuilder
			.<ConnectionSocketFactory>create()
			.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();

	/**
	 * The second value is stored as the pause between attempts, not as the connect or read
	 * timeout, which only setTimeout changes.
	 */
	public void setMaxRetriesAndTimeout(int retries, int timeout) {
		maxRetries = retries;
		retryPauseMs = timeout;
	}

	/** Connect and read timeout. */
	public void setTimeout(int timeout) {
		timeoutMs = timeout;
	}

	public void cancelAllRequests(boolean mayInterruptIfRunning) {
		List<HttpPost> posts;
		synchronized (running) {
			// The set is copied and cleared under the lock and the requests are aborted outside
			// it, so finish on a worker finds the request gone and reports nothing.
			posts = new ArrayList<HttpPost>(running);
			running.clear();
		}
		for (HttpPost post : posts) {
			post.abort();
		}
	}

	public void post(String url, HttpEntity entity, String contentType,
			final JsonHttpResponseHandler handler) {
		final HttpPost post = newPost(url, entity, contentType);
		executor().execute(new Runnable() {
			@Override
			public void run() {
				Runnable callback = send(post, handler);
				if (finish(post)) {
					handler.deliver(callback, false);
				}
			}
		});
	}

	/**
	 * Made on first use under the object lock, so only one pool exists. Cached threads are created
	 * as requests need them, and as daemon threads they do not keep the process alive.
	 */
	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "AsyncHttpClient");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}

	HttpPost newPost(String url, HttpEntity entity, String contentType) {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		post.setHeader("Content-Type", contentType);
		// Registration happens on the caller's thread before the work is queued, so a cancel
		// issued right after post already covers the request.
		synchronized (running) {
			running.add(post);
		}
		return post;
	}

	/** False when the request was cancelled, so nothing is reported. */
	boolean finish(HttpPost post) {
		synchronized (running) {
			return running.remove(post);
		}
	}

	/** Runs the request and returns the callback its outcome calls for. */
	Runnable send(HttpPost post, final JsonHttpResponseHandler handler) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(timeoutMs)
				.setSocketTimeout(timeoutMs).build();
		IOException failure = null;
		// With maxRetries 2 there are up to three attempts, pausing retryPauseMs before the second
		// and third; the loop also ends once the request is aborted.
		for (int attempt = 0; attempt <= maxRetries && !post.isAborted(); attempt++) {
			if (attempt > 0) {
				try {
					Thread.sleep(retryPauseMs);
				} catch (InterruptedException e) {
					// An interrupt ends the attempts, and the outcome is then chosen from the last
					// failure so far.
					break;
				}
			}
			// Each attempt gets a new client and single-connection manager with HttpClient's own
			// retries off, so this loop alone decides how many attempts are made.
			CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config)
					.setConnectionManager(new BasicHttpClientConnectionManager(PLAIN))
					.disableAutomaticRetries().build();
			try {
				HttpResponse response = client.execute(post);
				int status = response.getStatusLine().getStatusCode();
				String body = response.getEntity() != null ? EntityUtils.toString(response.getEntity(), "UTF-8") : "";
				// A non-200 status, or a body that is not a JSON object, ends at once with
				// onDataInValid; only an IOException leads to another attempt.
				if (status != 200) {
					logger.printError("status " + status + " from " + post.getURI());
					return dataInvalid(handler);
				}
				try {
					final JSONObject json = new JSONObject(body);
					return new Runnable() {
						@Override
						public void run() {
							handler.onSuccess(json);
						}
					};
				} catch (JSONException e) {
					logger.printError("not json: " + body);
					return dataInvalid(handler);
				}
			} catch (IOException e) {
				failure = e;
				logger.printError(post.getURI() + ": " + e);
			} finally {
				// A failure to close does not change the outcome already chosen.
				try {
					client.close();
				} catch (IOException e) {
				}
			}
		}
		// Only a timeout on the last failing attempt yields onTimeOut. Any other IOException, or
		// no attempt at all because the request was aborted first, yields onConnectFailed. An
		// https URL also ends here, since the connection manager knows only the http scheme.
		final boolean timeout = failure instanceof SocketTimeoutException
				|| failure instanceof ConnectTimeoutException;
		return new Runnable() {
			@Override
			public void run() {
				if (timeout) {
					handler.onTimeOut();
				} else {
					handler.onConnectFailed();
				}
			}
		};
	}

	private static Runnable dataInvalid(final JsonHttpResponseHandler handler) {
		return new Runnable() {
			@Override
			public void run() {
				handler.onDataInValid();
			}
		};
	}
}
