/*
 * Performs one blocking HTTP GET, POST or DELETE with a fresh DefaultHttpClient and returns the
 * body as a string. Only a 200 response is read, through a, and its lines are joined without
 * separators; any other status returns an empty string. IOExceptions reach the caller unchecked
 * through sneakyThrow.
 */
package cn.gardario.net;

import android.util.Log;

import cn.gardario.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DefaultHttpRequest {
	public static final String TAG = "DefaultHttpRequest";

	public static String getHttpResponse(String url, String method, int socketTimeOut) {
		Log.d(TAG, "getHttpResponse:" + "method " + method + ",url " + url + ",soTimeout " + socketTimeOut);
		HttpRequestBase httpRequestBase = null;
		// Method names are case-sensitive: "get" is rejected with a RuntimeException before any
		// connection is made.
		if ("GET".equals(method)) {
			httpRequestBase = new HttpGet(url);
		} else if ("POST".equals(method)) {
			httpRequestBase = new HttpPost(url);
		} else if ("DELETE".equals(method)) {
			httpRequestBase = new HttpDelete(url);
		} else {
			throw new RuntimeException("Method illegal!");
		}
		HttpParams httpParameters = new BasicHttpParams();
		// Connecting may take up to 3000 ms, while socketTimeOut, in ms, bounds each wait for
		// data.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeOut);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

		StringBuilder strBuilder = new StringBuilder();
		HttpResponse httpResponse = null;

		InputStream inputStream = null;
		BufferedReader br = null;
		try {
			httpResponse = httpClient.execute(httpRequestBase);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				inputStream = entity.getContent();
				br = new BufferedReader(new a(inputStream, 3));
				String line = null;
				// readLine drops line breaks, so a body of "a\nb" comes back as "ab".
				while ((line = br.readLine()) != null) {
					strBuilder.append(line);
				}
			}
		} catch (IOException e) {
			// Rethrows the original IOException itself, not a wrapper; sneakyThrow never returns
			// normally, so the throw keyword only ends this branch.
			throw sneakyThrow(e);
		} finally {
			// Streams are closed in finally even when reading fails; close errors are printed and
			// ignored.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return strBuilder.toString();
	}

	// Passes a checked exception on to the caller without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the cast is erased at run time
		// and the checked exception propagates unchanged.
		throw (T) thrown;
	}
}
