/*
 * Sends Volley GET requests for the channel list, for one channel's playback data and for a day's
 * program guide, and parses each body with Gson into ChannelList, ChannelResponse or
 * EpgChannelList. Each request reports through a RequestListener. Success passes the parsed part
 * as the first vararg, a null parse result or a parsing exception calls onRequestError with no
 * arguments, and a network failure passes the VolleyError. Only the channel-list request also
 * keeps a copy of the list in channelInfos.
 */
package com.letv.live.data;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveData {
	/**
	 * One queue per LiveData, created from the activity passed to the constructor.
	 */
	private RequestQueue requestQueue;
	/**
	 * Public, and replaced rather than appended to on each channel-list response that parses.
	 */
	public ArrayList<ChannelList.ChannelInfo> channelInfos;
	//正式地址 
	private final String HOST = "http://api.hdtv.example";
	private final String PROGRAMSHOST = "http://203.0.113.28/iptv/api/live/programs";
	
	public LiveData(Activity activity) {
		requestQueue = Volley.newRequestQueue(activity);
		channelInfos = new ArrayList<ChannelList.ChannelInfo>();
	}

	/**
	 * 获取频道列表
	 */
	public void doRequestChannelList(final RequestListener requestListener) {
		StringBuilder urlBuIdBuilder = new StringBuilder();
		urlBuIdBuilder.append(HOST);
        urlBuIdBuilder.append("/iptv/api/live/tv/channels.json");
        urlBuIdBuilder.append("?");
        urlBuIdBuilder.append("sn=");
        urlBuIdBuilder.append("MOB00GOX13480000001");

		String url = urlBuIdBuilder.toString();
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							Gson gson = new Gson();
							ChannelList channelList = gson.fromJson(response, ChannelList.class);
							if (channelList != null) {
								if (requestListener != null) {
									// The List is a single argument to the Object varargs, so the
									// listener finds it at obj[0]. This call runs before
									// channelInfos is refreshed, so reading channelInfos here
									// still gives the previous list.
									requestListener.onResuestSuccess(channelList.channel);
								}
								if(channelInfos.size() != 0){
									channelInfos.clear();
								}
								// Throws if the response lacks a channel field; the catch prints it
								// and reports an error to the listener.
								channelInfos.addAll(channelList.channel);
							} else if (requestListener != null) {
								// The no-argument error call means the body gave no usable data, unlike
								// the network error path which passes a VolleyError.
								requestListener.onRequestError();
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (requestListener != null) {
								requestListener.onRequestError();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (requestListener != null) {
							requestListener.onRequestError(error);
						}
					}
				});
		stringRequest.setShouldCache(true);
		// 2500 ms timeout per attempt, Volley's default retry count and a backoff multiplier of
		// 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		requestQueue.add(stringRequest);
	}

	/**
	 * 请求给定地址并解析为频道播放信息
	 * @param where
	 * @param requestListener
	 */
	public void doRequestByWhere(String where, final RequestListener requestListener) {
		// where is used as the request URL unchanged, with no encoding.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, where,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							Gson gson = new Gson();
							ChannelResponse channelList = gson.fromJson(response, ChannelResponse.class);
							if (channelList != null) {
								if (requestListener != null) {
									requestListener.onResuestSuccess(channelList);
								}
							} else if (requestListener != null) {
								requestListener.onRequestError();
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (requestListener != null) {
								requestListener.onRequestError();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (requestListener != null) {
							requestListener.onRequestError(error);
						}
					}
				});
		stringRequest.setShouldCache(true);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		requestQueue.add(stringRequest);
	}
	
	
	public void doRequestProgramList(String epgUrl,final RequestListener requestListener) {
		// Today's date in the device's default time zone, written as year, month and day joined by
		// hyphens.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
		String timeStr = sdf.format(new Date());
		StringBuilder builder = new StringBuilder();
		String encodedurl = null;
		try {
			// epgUrl is itself a URL carried inside a query parameter, so it is form-encoded; for
			// example a b/c?d=1 becomes a+b%2Fc%3Fd%3D1.
			encodedurl = URLEncoder.encode(epgUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, the query would carry the text null.
			e.printStackTrace();
		}
		builder.append(PROGRAMSHOST);
		builder.append("?");
		builder.append("url=");
		builder.append(encodedurl);
		builder.append("&");
		builder.append("date=");
		builder.append(timeStr);
		String url = builder.toString();
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>(){

			@Override
			public void onResponse(String response) {
				try {
					Gson gson = new Gson();
					EpgChannelList epgChannelList = gson.fromJson(response, EpgChannelList.class);
					if(epgChannelList != null ){
						if(requestListener != null){
							// Success is reported whenever Gson returns an object, even one
							// without a channel key, in which case obj[0] is null.
							requestListener.onResuestSuccess(epgChannelList.channel);
						}
					}else if(requestListener != null){
						requestListener.onRequestError();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (requestListener != null) {
						requestListener.onRequestError();
					}
				}
			}}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (requestListener != null) {
						requestListener.onRequestError(error);
					}
				}
			});
		// No retry policy or cache flag is set here, so Volley's request defaults apply.
		requestQueue.add(request);
	}
	
	/**
	 * 请求结果回调
	 */
	public interface RequestListener {
		void onResuestSuccess(Object... obj);
		/**
		 * Empty when the body gave no usable data, and a VolleyError on network failure.
		 */
		void onRequestError(Object... obj);
	}
}
