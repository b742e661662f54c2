/*
 * Fetches a URL with a GET request and returns the body as a string, or null when the status is
 * not 200 or an exception is caught. A positive Content-Length is read into a fixed buffer;
 * otherwise bytes are collected until end of stream. The finally block closes the stream and
 * disconnects on every path.
 */
package com.letv.search;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class httpRequest {

	public static String letvHttpRequest(String url)  {

		URL mURL;// URL定义
		String strRet = null;// 返回的json字符串
		HttpURLConnection conn = null;
		InputStream in = null;
		try {

			mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			conn.setRequestMethod("GET");
			conn.setDefaultUseCaches(false);
			int code = conn.getResponseCode();
			Log.d("letv", String.valueOf(code));
			// Any other status skips reading, so null is returned.
			if (code == 200) {
				in = conn.getInputStream();
				int len = conn.getContentLength();
				Log.i("data", "data len=" + len);
				if (len > 0) {
					byte[] data = new byte[len];
					// 循环读取, 直到读满 len 字节或流结束
					int offset = 0;
					while (offset < len) {
						int n = in.read(data, offset, len - offset);
						if (n == -1)
							break;
						offset += n;
					}
					// Decoded with the platform default charset; a stream that ends early yields
					// only the offset bytes actually read.
					strRet = new String(data, 0, offset);
					Log.d("movie", "json" + strRet);
				} else {
					// With no length given (-1) or zero, the stream is read one byte at a time and
					// the collected bytes are decoded with the platform default charset.
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					boolean flag = false;
					int i1;
					do {
						if (flag)
							break;
						i1 = in.read();
						if (i1 != -1)
							bytes.write(i1);
						else
							flag = true;
					} while (true);
					strRet = bytes.toString();
				}

			}

		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return strRet;
	}

}
