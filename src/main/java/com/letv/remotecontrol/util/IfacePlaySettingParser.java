/*
 * Fetches play-setting entries from a fixed JSON endpoint on a background thread and delivers them
 * to an IfacePlayingSettingController on the UI thread. doInBackground makes one HTTP GET, keeps
 * the body only on status 200 and parses its "playUrl" array into IfacePlaySettingItem objects.
 * onPostExecute then hands that array to the controller, or null when nothing was fetched or no
 * such array was found.
 */
package com.letv.remotecontrol.util;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IfacePlaySettingParser extends AsyncTask<Void, Void, Void> {

	private static final String REQUEST_URL = "http://api.tv.example/iptv/api/box/getPadPlayUrlList.json";
	private String mResult;
	private IfacePlaySettingItem[] mPlaysettings;
	private IfacePlayingSettingController mController;
	
	public IfacePlaySettingParser(IfacePlayingSettingController controller){
		mController = controller;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// If the task was cancelled before it ran, the request is skipped, mResult stays null and
		// parsing produces nothing.
		if (!isCancelled()) {
			HttpGet httpGet = new HttpGet(REQUEST_URL);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse;
			try {
				httpResponse = httpclient.execute(httpGet);
				// A non-200 status leaves mResult null; network errors are printed and also leave
				// it null.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					mResult = EntityUtils.toString(httpResponse.getEntity());

				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Parsing also runs on the background thread, so the UI thread only receives finished
		// items.
		parseResponseJson();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Passes null when nothing was parsed; if the task is cancelled, AsyncTask calls
		// onCancelled instead of this method.
		mController.setPlaysettings(mPlaysettings);
		super.onPostExecute(result);
	}

	private void parseResponseJson() {
		try {
			if (mResult != null) {
				JSONObject jsonObj = new JSONObject(mResult);
				if (jsonObj.has("playUrl")) {
					JSONArray jsonArray = jsonObj.getJSONArray("playUrl");
					if (jsonArray != null) {
						// The array is sized to the JSON array; if an element fails to parse, the
						// JSONException ends the loop and the slots after it stay null.
						mPlaysettings = new IfacePlaySettingItem[jsonArray
								.length()];
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);

							IfacePlaySettingItem item = new IfacePlaySettingItem();

							if (json.has("name"))
								item.setName(json.getString("name"));
							// A state of "1" becomes true and any other string false; e.g. "0" or
							// "true" both give false, and a missing key keeps the item's default.
							if (json.has("state")) {
								String state = json.getString("state");
								if ("1".equals(state))
									item.setState(true);
								else
									item.setState(false);
							}
							if (json.has("areaName"))
								item.setAreaName(json.getString("areaName"));
							if (json.has("ua"))
								item.setUA(json.getString("ua"));
							if (json.has("code"))
								item.setCode(json.getString("code"));
							mPlaysettings[i] = item;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
