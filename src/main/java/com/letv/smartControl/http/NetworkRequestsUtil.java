/*
 * Static helpers that call remote JSON endpoints through HttpUtil, parse the replies with
 * org.json, and keep login data both in static fields and in SharedPreferences. login fills token
 * and uID, which getToken and getuId then return, and on success also writes them to preferences.
 * translate uses Translation to map an id to the id for a screen size, and getMp4 turns an id into
 * a playable address. Constants.interface_flag chooses between two endpoint families in
 * loginUserCenter, Translation and getMp4. Each stored preference value has its own preferences
 * file with a single key.
 */
package com.letv.smartControl.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.letv.smartControl.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestsUtil {

	/**
	 * Null until login parses a reply; login assigns it before it reads the result flag, so a
	 * failed but parseable login still replaces it.
	 */
	private static String token = null;
	private static String uID = null;

	public static String getToken() {
		return token;
	}

	public static String getuId() {
		return uID;
	}

	public static String getAddresAndType() {
		return null;
	}
	/**
	 * 第一步请求 返回初始地址
	 */

	public static String getInitAdd() {
		// The three hosts are tried in order and the first reply that parses as JSON with an "ip"
		// field wins; if all three fail, the result is "".
		String initAdd = "";
		boolean get = false;
		String result = HttpUtil.doGet("http://ser.3p.tvvendor.example/getserver", "utf-8",5000);
		if (result != null && !result.trim().equals("")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				initAdd = jsonObj.getString("ip");
				get = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A reply that is JSON but has no "ip" throws JSONException, so get stays false and the
		// next host is still tried.
		if (!get) {
			result = HttpUtil.doGet("http://sercu.3p.tvvendor.example/getserver",
					"utf-8",5000);
			if (result != null && !result.trim().equals("")) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					initAdd = jsonObj.getString("ip");
					get = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (!get) {
			result = HttpUtil.doGet("http://serct.3p.tvvendor.example/getserver",
					"utf-8",5000);
			if (result != null && !result.trim().equals("")) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					initAdd = jsonObj.getString("ip");
					get = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return initAdd;
	}

	/**
	 * 第二步请求 返回登陆结果
	 */
	public static String getInitAdress(String username, String pwd) {
		String ip = "";
		// Only one attempt, with a 5000 timeout; an empty reply, non-JSON or a missing "ip" field
		// gives "".
		String result = HttpUtil
				.doPost(
						"https://api.hdtv.tvvendor.example/iptv/api/user/loginWithInfo?username="
								+ username + "&password=" + pwd, "utf-8",5000);
		if (result != null && !result.trim().equals("")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				ip = jsonObj.getString("ip");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ip;
	}

	/**
	 * 第三步 返回服务器设备列表 请求
	 * 
	 * @param uID
	 * @param token
	 * @param uuid
	 *            deviceId
	 */
	public static String getServerDeviceList(String uID, String token,
			String uuid) {
		String result = "";
		String interFace = "http://api.hdtv.tvvendor.example/iptv/api/user/getdevicelist?uID="
				+ uID + "&token=" + token + "&deviceId=" + uuid;
		// The body is returned as received, so an empty body passes through; only a null from
		// doGet becomes "".
		String devlist = HttpUtil.doGet(interFace, "utf-8",5000);

		if (devlist != null) {
			result = devlist;
		}

		return result;
	}

	public static boolean loginUserCenter(String userName, String userPw) {

		boolean result = false;
		// Up to three attempts: a true result stops the loop, while a false result or an empty
		// reply leads to another try.
		for (int i = 0; i < 3; i++) {
			String jsonStr;
			if (Constants.interface_flag) {
				jsonStr = HttpUtil.doGet(
						"http://203.0.113.10:8282/ISG/android/login?username="
								+ userName + "&password=" + userPw, "utf-8", 0);
			} else {
				jsonStr = HttpUtil.doGet(
						"http://ser.3p.tvvendor.example/login?username=" + userName
								+ "&password=" + userPw, "utf-8", 0);
			}
		
			if (jsonStr != null && jsonStr.trim().length() != 0) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					JSONObject jsonBean = jsonObject.getJSONObject("bean");
					boolean rs = jsonBean.getBoolean("result");
					result = rs;
					if (rs) {
						break;
					}
				} catch (JSONException e) {
					result = false;
					e.printStackTrace();
					return result;
				}
			}
		}
		return result;
	}

	public static boolean login(String userName, String userPw, Context context) {

		boolean result = false;
		String jsonStr = "";
		// This loop retries only while the reply is empty; the first non-empty reply is parsed
		// once, and a false result is not retried.
		for (int i = 0; i < 3; i++) {

			jsonStr = HttpUtil
					.doPost(
							"https://api.hdtv.tvvendor.example/iptv/api/user/loginWithInfo?username="
									+ encodeParam(userName) + "&password=" + encodeParam(userPw), "utf-8",10000);
			if (jsonStr != null && jsonStr.trim().length() != 0) {
				break;
			}
		}
		if (jsonStr != null && jsonStr.trim().length() != 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONObject jsonBean = jsonObject.getJSONObject("bean");
				// token comes from the top-level object but uid from "bean"; if "uid" is missing,
				// token is already replaced before the exception leaves result false.
				token = jsonObject.getString("token");
				uID = jsonBean.getString("uid");
				boolean rs = jsonObject.getBoolean("result");
				result = rs;
				// Preferences are written only on a true result, while the static fields were
				// already set above.
				if (rs) {
					saveUserUID(context, uID);
					saveToken(context, token);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**************** 用SharedPreferences把个人信息存起来 **********************************/
	private static void saveToken(Context context, String token) {
		// commit writes synchronously and its boolean result is ignored; a later
		// getPerferencesForToken reads the same file and key.
		SharedPreferences registSharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("token", token);
		editor.commit();
	}
	public static String getPerferencesForToken(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
		// Gives "" when nothing has been stored, so callers cannot tell a missing value from a
		// stored empty one.
		String result = mSharedPreferences.getString("token", "");
		return result;
	}
	public static void saveUserUID(Context context, String uID) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("useruid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("uid", uID);
		editor.commit();
	}
	public static String getPerferencesForUID(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("useruid", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("uid", "");
		return result;
	}
	public static void saveUserRID(Context context, String rID) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("userrid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("rid", rID);
		editor.commit();
	}
	public static String getPerferencesForRID(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("userrid", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("rid", "");
		return result;
	}
	public static void saveUserName(Context context, String userName) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("userusername", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("username", userName);
		editor.commit();
	}
	public static String getPerferencesForUserName(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("userusername", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("username", "");
		return result;
	}
	public static void savePassword(Context context, String password) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("userpassword", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("password", password);
		editor.commit();
	}
	public static String getPerferencesForPassword(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("userpassword", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("password", "");
		return result;
	}
	public static void saveBindRouterName(Context context, String bindroutername) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("userbindroutername", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("bindroutername", bindroutername);
		editor.commit();
	}
	public static String getPerferencesForBindRouterName(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("userbindroutername", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("bindroutername", "");
		return result;
	}
	public static void saveUserLoggedOnState(Context context, String LoggedOnState) {
		SharedPreferences registSharedPreferences = context.getSharedPreferences("userloggedonstate", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = registSharedPreferences.edit();
		editor.putString("loggedonstate", LoggedOnState);
		editor.commit();
	}
	public static String getPerferencesForUserLoggedOnState(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("userloggedonstate", Context.MODE_PRIVATE);
		String result = mSharedPreferences.getString("loggedonstate", "");
		return result;
	}
	
	/**************** 本地的串换 **********************************/
	public static String Translation(String mmsid){
		String result = "";
		// Up to three tries that stop at the first non-empty reply; after three failures the last
		// reply, which may be null or "", is returned.
		for (int i = 0; i < 3; i++) {
			if(Constants.interface_flag){
				result = HttpUtil.doGet2("http://203.0.113.10:8282/ISG/iptvJSON/SwitchScreen?mmsid="+mmsid, "utf-8");
			}else{
				result = HttpUtil.doGet2("http://mms.tvvendor.example/album/api/mid_switch_for_tricreen.php?mmsid="+mmsid, "utf-8");
			}
			if(result!=null && !result.equals("")){
				break;
			}
		}
		return result;
	}
	
	/**************** 获取mp4地址 **********************************/
	public static String getMp4(String mid) {
		// A null or blank mid gives null before any request is made.
		if(mid==null||mid.trim().length()==0)
			return null;
		String url = "";
		if (Constants.interface_flag) {
			url = "http://203.0.113.10:8282/ISG/iptvJSON/GetVideoMP?vid={$mmsid}&vtype=flv_350";
			// mid is put into the template as is, without URL encoding.
			url = url.replace("{$mmsid}", mid);
		} else {
			url = "http://api.mms.tvvendor.example/MMS/getMp4Url/response_type/json/mid/{$mmsid}/vtype/mp4/redirect/1/pro/tricreen";
			url = url.replace("{$mmsid}", mid);
		}
		if (url == null || url.trim().equals(""))
			return null;
		String jsonStr = HttpUtil.doGet2(url, "utf-8");
		// checkJson rejects null, blank and unparseable replies, so these fall through to the
		// final null.
		if (checkJson(jsonStr)) {
			try {
				// In this format "bean" holds an object whose "video" array's first element
				// carries the finished address in "url".
				if (Constants.interface_flag) {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String tempStr = jsonObject.getString("bean");
					if (checkJson(tempStr)) {
						jsonObject = new JSONObject(tempStr);
						JSONArray jsonArray = jsonObject.getJSONArray("video");
						if (jsonArray != null && jsonArray.length() > 0) {
							jsonObject = (JSONObject) jsonArray.get(0);
							tempStr = jsonObject
									.getString("url");
							if (tempStr == null
									|| tempStr.trim().length() == 0)
								return null;
							Log.d("TAG", "---------获取的播放地址：" + tempStr);
							return tempStr;
						}
					}

				} else {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String tempStr = jsonObject.getString("bean");
					// In this format "bean" holds "mp4", an address whose query parameters df and
					// br are taken out and put together into a new address.
					if (checkJson(tempStr)) {
						jsonObject = new JSONObject(tempStr);
						tempStr = jsonObject.getString("mp4");

						if (tempStr != null) {
							String urlStr1 = getUrlValue(tempStr, "df");
							String urlStr2 = getUrlValue(tempStr, "br");
							if (urlStr1 == null
									|| urlStr1.trim().length() == 0
									|| urlStr2 == null
									|| urlStr2.trim().length() == 0)
								return null;
							// For example, an mp4 of "x?df=a/b.mp4&br=350" gives df "a/b.mp4" and
							// br "350", and the result is the base + "a/b.mp4?b=350".
							tempStr = "http://g3.tvvendor-cdn.example/" + urlStr1 + "?b="
									+ urlStr2;
							Log.d("TAG", "---------拼接的播放地址：" + tempStr);
							return tempStr;
						}
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached on any missing field, empty array, blank value or JSONException.
		return null;
	}
	private static String encodeParam(String value) {
		// null is passed on unchanged, and so is the raw value if the encoding is unsupported,
		// which Java never reports for utf-8.
		if (value == null)
			return value;
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	private static String getUrlValue(String url, String key) {
		String result = null;
		if (url == null || key == null)
			return result;
		// Both '?' and "key=" must be present, or null is returned.
		if (url.contains("?") && url.contains(key + "=")) {
			// Takes the text from the first occurrence of key, skips key plus '=', and reads up to
			// the next '&' or to the end: for "x?df=abc&br=9", key "df" gives "abc" and key "br"
			// gives "9".
			String temp = url.substring(url.indexOf(key));
			if (temp != null) {
				if (temp.contains("&")) {
					result = temp.substring(key.length() + 1, temp.indexOf("&"));
				} else {
					result = temp.substring(key.length() + 1);
				}
			}
		}
		return result;
	}
	public static boolean checkJson(String json) {
		boolean flag = false;
		// True only for text that parses as a JSON object; arrays, malformed text, blank text and
		// null all give false.
		if (json != null && json.trim().length() != 0) {
			try {
				@SuppressWarnings("unused")
				JSONObject jsonObject = new JSONObject(json);
				flag = true;
			} catch (Exception e) {
				flag = false;
			}
		}
		return flag;
	}
	
	/**************** 本地的串换后获取对应清晰度的mid **********************************/
	public static String translate(String mid, String clarity) {
		// clarity must not be null; "" is returned when Translation fails or the chosen key is
		// missing.
		String am = "";
		System.out.println("translate mid: "+mid+ "device_type: "+clarity);
		String result = Translation(mid);
		if(result!=null&&result.trim().length()!=0){
			try {
				JSONObject jsonObject = new JSONObject(result);
				// For "tv", the first key present in the order 720p, 1300k, 1000k, 800k wins, else
				// 350k: {"1000k":"m2","350k":"m1"} gives "m2"; any other clarity always takes
				// 350k.
				if(clarity.equals("tv")){ //大屏
					if(jsonObject.has("720p")){
						am = jsonObject.getString("720p");
					}else if(jsonObject.has("1300k")){
						am = jsonObject.getString("1300k");
					}else if(jsonObject.has("1000k")){
						am = jsonObject.getString("1000k");
					}else if(jsonObject.has("800k")){
						am = jsonObject.getString("800k");
					}else{
						am = jsonObject.getString("350k");
					}
				}else{ //小屏
					am = jsonObject.getString("350k");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return am;
	}

	public String getdevicelist(String uId, String token2, String uuid) {
		List<Object> deviceList = new ArrayList<Object>();
		String interFace = "http://api.hdtv.tvvendor.example/iptv/api/user/getdevicelist?uID="
				+ uId + "&token=" + token2 + "&deviceId=" + uuid;
		// The body is returned exactly as received, so it may be null or empty.
		String devlist = HttpUtil.doGet(interFace, "utf-8",0);
		
		if (devlist != null && !devlist.trim().equals("")) {
			try {
				JSONObject jsonObj = new JSONObject(devlist);
				JSONArray devices = jsonObj.getJSONArray("devices");
				for (int i = 0; i < devices.length(); i++) {
					deviceList.add(devices.getJSONObject(i).get("deviceName"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return devlist;

	}

	//网络判断
	public static boolean checkNetwork(Context context) {
		boolean flag = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo workinfo = connectivityManager.getActiveNetworkInfo();
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Gives true only when an active network exists and reports itself available; with no
		// active network the result is false.
		if (null != info) {
			flag = connectivityManager.getActiveNetworkInfo().isAvailable();
		}
		return flag;	  
	}


}
