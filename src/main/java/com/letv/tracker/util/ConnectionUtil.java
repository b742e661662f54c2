/*
 * Performs a blocking HTTP GET and returns the whole response body as one string, turning every
 * failure into a TrackerException.
 */
package com.letv.tracker.util;

import android.util.Log;

import com.letv.tracker.error.TrackerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class ConnectionUtil {

    /**
     * @param url	地址url
     * @param param 参数
     * @return
     */
	public static String sendGet(String url, String param) {

        BufferedReader in = null;
        StringBuffer sb = new StringBuffer("");
            try {
                Log.i("Agnes_connectionUtil", "url:" + url + ",param:" + param);
                    // param is appended as-is after '?', so it must already be URL-encoded; the
                    // '?' is added even when param is empty, and a null param becomes the text
                    // null.
                    URL realUrl = new URL(url + "?" + param);
                    // 打开和URL之间的连接
                    URLConnection connection = realUrl.openConnection();
                    // 设置连接和读取超时
                    connection.setConnectTimeout(10000);
                    // Connecting and reading are each capped at 10 seconds, so a slow server ends
                    // up in the catch below instead of hanging.
                    connection.setReadTimeout(10000);
                    // 建立实际的连接
                    connection.connect();

                    in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream(), "utf-8"));

                    String line;
                    // readLine drops line terminators, so a multi-line body comes back joined with
                    // no newlines.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
            } catch (Exception e) {
                Log.i("Agnes_connectionUtil", "exception:" + e);
                // The original exception is only logged and is not attached as the cause.
                throw new TrackerException("Failed to send http get request");
            }finally {
                if(in != null){
                        try {
                            in.close();
                        } catch (IOException e) {
                            throw new TrackerException("Failed to close http connection");
                        }
                    }
                }
        String result = sb.toString();
        return result;
	}

}
