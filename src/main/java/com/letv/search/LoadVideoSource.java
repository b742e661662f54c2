/*
 * Looks up the video sites for an aid and shows the first one. load queues a job on a single
 * background thread. The job builds a lookup URL from the aid, fetches it with get, parses the
 * body with parseJsonStr.parseVideoSource and stores the array in sites. It then posts a handler
 * update that writes the first site's label into the TextView and hides the ImageView when only
 * one site exists. Jobs run one at a time in call order, and each finished job overwrites sites
 * and siteIndex, which the getters expose.
 */
package com.letv.search;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.smartControl.tools.LetvLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadVideoSource {

	public static final String TAG = "LoadVideoSource";

	private String[] sites = null;
	private static int count = 0;
	private int siteIndex = 0;
	private Handler handler;
	private MutliThread mutliThread = null;
	private ExecutorService executorService;

	/**
	 * With no handler given, new Handler() binds to the calling thread's Looper, so the posted
	 * view updates run on whichever thread built this object.
	 */
	public LoadVideoSource(Handler handler) {
		if (handler != null) {
			this.handler = handler;
		} else {
			this.handler = new Handler();
		}

		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Returns the array from the latest finished lookup, or null until a lookup stores one.
	 */
	public String[] getVideoSites() {
		return sites;
	}

	public int getIndexFromSites() {
		return siteIndex;
	}

	/**
	 * Returns an empty string on any failure; callers treat empty as "no data". The connect
	 * timeout is set after openConnection but before getContentLength, which is when the connection
	 * is actually opened.
	 */
	private String get(String url_string) {
		URL url = null;
		URLConnection conn;
		StringBuffer str = new StringBuffer();
		BufferedReader br = null;
		String line;

		try {
			url = new URL(url_string);
			conn = url.openConnection();
			conn.setConnectTimeout(5000);
			Log.i("data", "content len:" + conn.getContentLength());

			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Each line is given back a trailing newline; if reading fails partway, the lines read
			// so far are still returned.
			while ((line = br.readLine()) != null) {
				str.append(line + "\n");
			}
			br.close();

		} catch (IOException iox) {
			System.out.println("IOException when connecting to URL: " + url_string);
		} catch (Throwable e) {
		}
		return str.toString();
	}

	/**
	 * Matches known site keys ignoring case and returns their display label; any other key comes
	 * back unchanged, e.g. "abc" returns "abc". value must not be null.
	 */
	String getChineseFromSites(String value) {
		String result = value;
		if (value.equalsIgnoreCase("letv")) {
			result = "乐视";
		} else if (value.equalsIgnoreCase("xunlei")) {
			result = "迅雷";
		} else if (value.equalsIgnoreCase("sohu")) {
			result = "搜狐";
		} else if (value.equalsIgnoreCase("tudou")) {
			result = "土豆";
		} else if (value.equalsIgnoreCase("youku")) {
			result = "优酷";
		} else if (value.equalsIgnoreCase("funshion")) {
			result = "风行";
		} else if (value.equalsIgnoreCase("qq")) {
			result = "腾讯";
		} else if (value.equalsIgnoreCase("m1905")) {
			result = "电影网";
		} else if (value.equalsIgnoreCase("ifeng")) {
			result = "凤凰";
		} else if (value.equalsIgnoreCase("iqiyi")) {
			result = "爱奇艺";
		} else if (value.equalsIgnoreCase("zjstv")) {
			result = "浙江卫视";
		}
		return result;
	}

	// 开启新的线程用来获取网络信息
	public void load(String aid, String src, TextView text, ImageView img) {
		// Each call queues a new job, and the single-thread executor runs them in order, so a slow
		// lookup delays later ones.
		mutliThread = new MutliThread(src, aid, text, img);
		if (executorService != null) {
			executorService.execute(mutliThread);
		}
	}

	class MutliThread extends Thread {
		String src;
		String aid;
		TextView text;
		ImageView img;

		MutliThread(String src, String aid, TextView text, ImageView img) {
			this.src = src;
			this.aid = aid;
			this.text = text;
			this.img = img;
		}

		public void run() {
			LetvLog.d("count is " + count);
			String url_str = null;
			// src "2" selects one key prefix and every other value the other; src must not be
			// null.
			if (src.equals("2")) {
				url_str = "http://open.api.media.example/cbase/q/website?sk=" + "leso_a_" + aid;
			} else {
				url_str = "http://open.api.media.example/cbase/q/website?sk=" + "vrs_a_" + aid;
			}
			if (url_str != null) {
				String s = get(url_str);
				if (!TextUtils.isEmpty(s)) {
					// sites is replaced even when parsing yields null or an empty array; only the
					// view update below is skipped then.
					sites = parseJsonStr.parseVideoSource(s);
					if (sites != null && sites.length > 0 && sites[0] != null) {
						final String videoSource = sites[0];
						siteIndex = 0;
						handler.post(new Runnable() {
							@Override
							public void run() {
								text.setText(getChineseFromSites(videoSource));
								if (sites.length == 1) {
									img.setVisibility(View.GONE);
									text.setTextColor(Color.parseColor("#d2d5d7"));
								} else {
									text.setTextColor(Color.parseColor("#000000"));
								}
							}
						});
					}
				} else {
					LetvLog.e(TAG, "网络访问获取json异常..");
				}
			}

		}
	}
}
