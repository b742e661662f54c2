// Stand-in for the afinal library's FinalHttp (net.tsz.afinal), which no registry serves: a small
// working file download over HttpURLConnection on a worker thread, reporting to the callback on the
// main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	/**
	 * Unlike afinal, whose download returns an HttpHandler that can stop the transfer, this one
	 * returns nothing, so a started download cannot be cancelled.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		new Thread(() -> {
			File file = new File(target);
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					String msg = conn.getResponseMessage();
					main.post(() -> callBack.onFailure(new IOException("HTTP " + code), code, msg));
					return;
				}
				long total = conn.getContentLengthLong(), done = 0, lastReport = 0;
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
						done += n;
						long now = System.currentTimeMillis(), current = done;
						if (now - lastReport >= 500 || done == total) {
							lastReport = now;
							main.post(() -> callBack.onLoading(total, current));
						}
					}
				}
				main.post(() -> callBack.onSuccess(file));
			} catch (IOException e) {
				main.post(() -> callBack.onFailure(e, 0, e.getMessage()));
			} finally {
				if (conn != null) conn.disconnect();
			}
		}, "FinalHttp-download").start();
	}
}
