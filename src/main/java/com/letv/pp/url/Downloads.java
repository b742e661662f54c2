/*
 * Builds request URLs for a download service on the local loopback port and sends each one as an
 * HTTP GET, with status 200 counted as success. The constructor fixes a format template holding
 * the port and app tag. Each ItemInfo fills that template with its own task id, path, name, Base64
 * source URL and extra query text, and puts an action word into the path. add sends "add" for a
 * new item, while getItemInfoList reads the JSON state listing and merges it into a list kept
 * across calls, reusing items by task id. Every request runs on a new thread that the caller
 * joins, so each method blocks until its request ends.
 */
package com.letv.pp.url;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.service.LeService;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Downloads {
	private static final String TAG = "cdeapi";
	/**
	 * Six %s slots, in order: action, taskid, filepath, filename, Base64 URL, then extra text
	 * appended directly after the url value with no separator.
	 */
	private final String mFormatUrl;
	private final String mServiceHost = "http://127.0.0.1:";
	private final long mServicePort;

	/*
	 * 下载任务 =====================================================
	 */
	public class ItemInfo {
		public String taskId = "",
				fileName = "",
				filePath = "";
		private String base64Url = "",
				other = "";

		/**
		 * Argument order matches the template slots; for example, action "pause" yields
		 * ".../download/pause?file_hold=1&taskid=<taskId>&enc=base64...".
		 */
		private String getUrlString(String action) {
			return String.format(mFormatUrl, action, taskId, filePath, fileName, base64Url, other).trim();
		}

		public String appTag,
				fileExt,
				stateName,
				filePathTemp,
				url,
				createTime;
		public int state,
				priority,
				removedState,
				errorCode;
		public double progress;
		public long size,
				downloadRate,
				finishedSize;

		// 暂停
		public boolean pause() {
			// True only for status 200; a request that throws leaves the code at 0, so it reports
			// false.
			return cdeHttpDoGet(getUrlString("pause")) == 200;
		}

		// 开始
		public boolean resume() {
			return cdeHttpDoGet(getUrlString("resume")) == 200;
		}

		// 优先下载
		public boolean prefer() {
			return cdeHttpDoGet(getUrlString("prefer")) == 200;
		}

		// 向上移动
		public boolean up() {
			return cdeHttpDoGet(getUrlString("up")) == 200;
		}

		// 向下移动
		public boolean down() {
			return cdeHttpDoGet(getUrlString("down")) == 200;
		}

		// 移除下载列表
		public boolean remove() {
			return cdeHttpDoGet(getUrlString("remove")) == 200;
		}

		// 删除所选资源
		public boolean delete() {
			return cdeHttpDoGet(getUrlString("delete")) == 200;
		}

		// 删除所有资源
		public boolean deleteall() {
			return cdeHttpDoGet(getUrlString("deleteall")) == 200;
		}

		/**
		 * Uses the url field filled from the state listing rather than base64Url, and other keeps
		 * its default "" for items built by getItemInfoList.
		 */
		public String getPlayUrl() {
			return String.format(mServiceHost + mServicePort + "/play?&taskid=%s&enc=base64&filepath=%s&apptag=" + appTag + "&filename=%s&url=%s%s",
					taskId,
					filePath,
					fileName,
					url,
					other);
		}
	}

	/**
	 * Kept across getItemInfoList calls and searched by getItemOfTaskid, so callers may hold items
	 * that a later refresh updates.
	 */
	private final List<ItemInfo> mItemInfoList = new ArrayList<Downloads.ItemInfo>();

	/**
	 * Builds the same template as the port-based constructor, but reads the port from the service.
	 */
	public Downloads(LeService server, String apptag, String appserver) {
		this.mServicePort = server.getServicePort();
		StringBuilder url = new StringBuilder();
		url.append(mServiceHost);
		url.append(this.mServicePort);
		url.append("/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s&apptag=");
		url.append(apptag);
		url.append("&filename=%s&url=%s%s");
		this.mFormatUrl = url.toString();
		LogTool.d(TAG, "[Downloads.Downloads] init DownloadsUrl:" + this.mFormatUrl);
	}

	public Downloads(long servicePort, String apptag, String appserver) {
		this.mServicePort = servicePort;
		StringBuilder url = new StringBuilder();
		url.append(mServiceHost);
		url.append(this.mServicePort);
		url.append("/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s&apptag=");
		url.append(apptag);
		url.append("&filename=%s&url=%s%s");
		this.mFormatUrl = url.toString();
		LogTool.d(TAG, "[Downloads.Downloads] init DownloadsUrl:" + this.mFormatUrl);
	}

	public boolean add(String url, String path, String name, String params) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		ItemInfo mItemInfo = null;
		try {
			mItemInfo = new ItemInfo();
			// Removes every "format=1" and "expect=1" before encoding; NO_WRAP keeps line breaks
			// out of the query string.
			mItemInfo.base64Url = Base64.encodeToString(url.replace("format=1", "").replace("expect=1", "").toString().getBytes(), Base64.NO_WRAP);
			String other = params;
			if (!TextUtils.isEmpty(params)) {
				// A taskid inside params replaces the "" default, while the whole params string
				// still goes into other.
				String taskId = Func.getValueFromParams(params).get("taskid");
				if (!TextUtils.isEmpty(taskId)) {
					mItemInfo.taskId = taskId;
				}
			} else {
				other = "";
			}
			// The "m3u8" check needs the text after position 0. The trailing "&params=" closes
			// "other" and is the last part of the request.
			mItemInfo.other = other + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "") + "&params=";
			mItemInfo.filePath = path;
			mItemInfo.fileName = name;
		} catch (Exception e) {
			LogTool.e(TAG, "[Downloads.add] " + e.toString());
		}
		// True only if the service answers 200 to the "add" request.
		return cdeHttpDoGet(mItemInfo.getUrlString("add")) == 200;
	}

	// 获取下载列表
	public List<ItemInfo> getItemInfoList() {
		// A one-element array lets the anonymous Runnable hand back its result; join() makes that
		// write visible here before it is read.
		String[] cdeHttpGet = { null };
		Thread curTask = new Thread(new Runnable() {
			@Override
			public void run() {
				cdeHttpGet[0] = Func.doHttpGet(mServiceHost + mServicePort + "/state/downloads?format=json");
			}
		});
		curTask.start();
		try {
			curTask.join();
			LogTool.d(TAG, "[Downloads.getItemInfoList] get cde download json data: " + cdeHttpGet[0]);
			// A null response returns null before clear(), so the previous list stays as it was.
			if (cdeHttpGet[0] == null)
				return null;
		} catch (Exception e) {
			LogTool.e(TAG, "[Downloads.getItemInfoList] " + e.toString());
		}
		// Once cleared, the lookup below only finds items added earlier in this same pass, so a
		// task id repeated in one response updates a single item.
		mItemInfoList.clear();
		try {
			JSONArray jArray = new JSONObject(cdeHttpGet[0]).getJSONObject("state").getJSONArray("resources");
			// Any missing key makes a getter throw, so the method returns null and the list holds
			// only the items parsed up to that point.
			for (int i = 0; i <= jArray.length() - 1; i++) {
				JSONObject jItemObject = jArray.getJSONObject(i);
				ItemInfo mItemInfo = getItemOfTaskid(jItemObject.getString("taskid"));
				if (mItemInfo == null) {
					mItemInfo = new ItemInfo();
					mItemInfoList.add(mItemInfo);
				}
				mItemInfo.appTag = jItemObject.getString("app_tag");
				mItemInfo.taskId = jItemObject.getString("taskid");
				mItemInfo.fileName = jItemObject.getString("filename");
				mItemInfo.fileExt = jItemObject.getString("fileext");
				mItemInfo.state = jItemObject.getInt("state");
				mItemInfo.stateName = jItemObject.getString("state_name");
				mItemInfo.url = jItemObject.getString("url");
				mItemInfo.filePathTemp = jItemObject.getString("filepath_tmp");
				mItemInfo.filePath = jItemObject.getString("filepath");
				mItemInfo.errorCode = jItemObject.getInt("error_code");
				mItemInfo.progress = jItemObject.getDouble("progress");
				mItemInfo.downloadRate = jItemObject.getLong("download_rate");
				mItemInfo.size = jItemObject.getLong("size");
				mItemInfo.finishedSize = jItemObject.getLong("finished_size");
				mItemInfo.createTime = jItemObject.getString("create_time");
				mItemInfo.removedState = jItemObject.getInt("removed_state");
			}
			return mItemInfoList;
		} catch (Exception e) {
			LogTool.e(TAG, "[Downloads.getItemInfoList] " + e.toString());
			return null;
		}
	}

	public ItemInfo getItemOfTaskid(String taskId) {
		if (TextUtils.isEmpty(taskId))
			return null;
		for (ItemInfo mItemInfo : mItemInfoList) {
			// taskId defaults to "" and is never null for items built here, so equals() is called
			// on a non-null value.
			if (mItemInfo.taskId.equals(taskId))
				return mItemInfo;
		}
		return null;
	}

	private int cdeHttpDoGet(String cdeUrl) {
		LogTool.d(TAG, "[Downloads.cdeHttpDoGet] downloads httpUrl:" + cdeUrl);
		// Stays 0 if building the URI or running the request throws, which callers read as
		// failure.
		final int[] httpGetCode = { 0 };
		Thread curTask = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpclient = new DefaultHttpClient();
				try {
					HttpResponse resp = httpclient.execute(new HttpGet(new URI(cdeUrl)));
					httpGetCode[0] = resp.getStatusLine().getStatusCode();
				} catch (Exception e) {
					LogTool.e(TAG, "[Downloads.cdeHttpDoGet] " + e.toString());
				}
			}
		});
		curTask.start();
		try {
			curTask.join();
			if (httpGetCode[0] != 200) {
				LogTool.d(TAG, "[Downloads.cdeHttpDoGet] httpGet code: " + httpGetCode[0]);
			}
		} catch (InterruptedException e) {
			LogTool.e(TAG, "[Downloads.cdeHttpDoGet] " + e.toString());
		}
		return httpGetCode[0];
	}
}
