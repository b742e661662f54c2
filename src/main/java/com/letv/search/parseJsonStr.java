/*
 * Turns JSON text from the search service into this package's data holders: a Gson-mapped
 * movieInfo, a list of source site names, a movie or series detail object, a per-site play URL,
 * and a topList of home-page rows. Each method parses its own input string independently, and the
 * only shared state is the TAG and INVALID_SOURCE constants. The site-based methods are meant to
 * follow a detail call: parseTvInfoFromSite writes into a tvDetailInfo whose lists parseTvDetail
 * has already created. Parse errors are mostly caught and printed, so callers get null or a partly
 * filled object rather than an exception.
 */
package com.letv.search;

import com.google.gson.Gson;
import com.letv.smartControl.tools.LetvLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class parseJsonStr {
	private static final String TAG = "parseJsonStr";

	/**
	 * 解析电影详细信息
	 * 
	 * @return exception return null,其余正常返回
	 */
	static public movieInfo parse(String jsonstr) {
		movieInfo mI = null;
		if (jsonstr == null)
			return mI;
		Gson gson = new Gson();
		// Any exception from Gson, including malformed JSON, is printed and leaves mI null, so a
		// null result means either no input or unparseable input.
		try {
			mI = gson.fromJson(jsonstr, movieInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mI;
	}

	/**
	 * 解析可供选择的视频源
	 */
	static public String[] parseVideoSource(String jsonstr) {
		// Stays null when the input is null or is not a JSON array, and null is then returned as
		// is.
		String[] jsonArray = null;
		if (jsonstr == null)
			return jsonArray;
		JSONArray jObject_json = null;
		JSONObject j;
		try {
			jObject_json = new JSONArray(jsonstr);
			// Entries whose site is pptv or nets, or whose site cannot be read, are dropped before
			// the names are copied, so indexes in the result need not match the raw array.
			jObject_json = removeInvalidSource(jObject_json);
			int len = jObject_json.length();
			jsonArray = new String[len];

			for (int i = 0; i < len; i++) {
				j = jObject_json.getJSONObject(i);
				// Every object kept by removeInvalidSource had a readable site, so has("site")
				// holds here.
				if (j.has("site"))
					jsonArray[i] = j.getString("site");
				else
					jsonArray[i] = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		List<String> sl = new ArrayList<String> ();

		// The xunlei, pptv and iqiyi filter is case-insensitive and only runs when at least two
		// names are left, so a single remaining source is returned even if it is one of these. For
		// example, ["letv","iqiyi"] becomes ["letv"], while ["iqiyi"] stays ["iqiyi"].
		if (jsonArray != null && jsonArray.length >= 2) {
			for (String str : jsonArray) {
				if (!str.equalsIgnoreCase("xunlei")
						&& !str.equalsIgnoreCase("pptv")
						&& !str.equalsIgnoreCase("iqiyi")) {
					sl.add(str);
				}
			}
			
			jsonArray = sl.toArray(new String[sl.size()]);
		}

		return jsonArray;
	}
	
	/**
	 * This is tested with String.contains on the lowercased site, so a site is dropped when its
	 * name appears anywhere in this text: "pptv" and "nets" match, and so would a shorter piece
	 * such as "tv".
	 */
	private static final String INVALID_SOURCE = "pptv,nets";
	/**
	 * Builds a new array from the objects that pass the site test. An entry that is not an object,
	 * or has no site, throws inside the loop and is only logged, so it is left out without
	 * stopping the scan.
	 */
	private static JSONArray removeInvalidSource(JSONArray jArr) {
		JSONArray result = new JSONArray();
		
		for (int i = 0; i < jArr.length(); ++i) {
			try {
				JSONObject jObject = jArr.getJSONObject(i);
				if (!INVALID_SOURCE.contains(jObject.getString("site")
						.toLowerCase()))
					result.put(jObject);
			} catch (Exception e) {
				//have no site field or json parse error
				LetvLog.d(TAG, "remove invalid source json err..");
			}
		}
		return result;
	}

	/**
	 * 解析电影详情页信息
	 */
	static public detailInfo parseMovieDetail(String jsonstr) {
		detailInfo mI = new detailInfo();
		// A null input gives null, while a JSON error later on returns this object with whatever
		// fields were set before the failure.
		if (jsonstr == null) {
			return null;
		}
		JSONObject j;
		try {
			j = new JSONObject(jsonstr);

			if (j.has("starringName")) {
				mI.actor = j.getString("starringName");
			}

			if (j.has("name")) {
				mI.name = j.getString("name");
			}

			if (j.has("directoryName")) {
				mI.director = j.getString("directoryName");
			}
			if (j.has("category")) {
				mI.category = j.getString("category");
			}
			if (j.has("subCategoryName")) {
				mI.subCategory = j.getString("subCategoryName");
			}

			if (j.has("images")) {
				String str = j.getString("images");
				// images may arrive as quoted JSON text, so one leading quote, and then one
				// trailing quote, are stripped before parsing it as an object. Only the ar34
				// 300*400 entry is used for the poster here.
				if (str.startsWith("\"")) {
					str = str.substring(1);
					if (str.endsWith("\"")) {
						str = str.substring(0, str.length() - 1);
					}
				}
				JSONObject j_Img = new JSONObject(str);
				if (j_Img.has("ar34") && j_Img.getJSONObject("ar34").has("300*400"))
					mI.picUrl = j_Img.getJSONObject("ar34").getString("300*400");

			}
			if (j.has("description")) {
				mI.des = j.getString("description");
			}

			// 支持的码流
			if (j.has("playStreams")) {
				mI.playStreams = j.getString("playStreams");
			}
			
			// A missing videoList throws JSONException to the outer catch, which leaves the
			// playback fields unset but keeps the metadata read above.
			JSONArray jsonArray = j.getJSONArray("videoList");
			for (int i = 0; i < jsonArray.length(); i++) {
				// A bad entry is skipped silently and the scan moves on to the next one.
				try {
					JSONObject actorRelatedObject = jsonArray.getJSONObject(i);
					// The condition reads as (has videoType and it equals 180001) or no videoType.
					// The first entry that is either of type 180001 or untyped supplies url, vid,
					// duration and pushFlag, with missing keys becoming empty strings, and the
					// break ignores every later entry.
					if (actorRelatedObject.has("videoType")
							&& actorRelatedObject.getString("videoType").equals(
									"180001")
							|| !actorRelatedObject.has("videoType")) {

						if (actorRelatedObject.has("url"))
							mI.playUrl = actorRelatedObject.getString("url");
						else
							mI.playUrl = "";

						if (actorRelatedObject.has("vid"))
							mI.vid = actorRelatedObject.getString("vid");
						else
							mI.vid = "";

						if (actorRelatedObject.has("duration"))
							mI.duration = actorRelatedObject.getString("duration");
						else
							mI.duration = "";

						if (actorRelatedObject.has("pushFlag"))
							mI.pushFlag = actorRelatedObject
									.getString("pushFlag");
						else
							mI.pushFlag = "";
						break;
					}
				} catch (Exception e) {
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mI;
	}

	/**
	 * 解析电视连续剧详情页信息
	 */
	static public tvDetailInfo parseTvDetail(String jsonstr, Boolean isfilter) {
		tvDetailInfo mI = new tvDetailInfo();
		if (jsonstr == null) {
			return null;
		}
		// The lists are created only after the null check, so every non-null result has all six
		// lists non-null, even when videoList is missing or empty.
		mI.playUrl = new ArrayList<String>();
		mI.aorder = new ArrayList<String>();
		mI.duration = new ArrayList<String>();
		mI.vid = new ArrayList<String>();
		mI.pushFlag = new ArrayList<String>();
		mI.videoName = new ArrayList<String>();

		JSONObject j;
		try {
			j = new JSONObject(jsonstr);

			if (j.has("starringName")) {
				mI.actor = j.getString("starringName");
			}

			if (j.has("name")) {
				mI.name = j.getString("name");
			}

			if (j.has("directoryName")) {
				mI.director = j.getString("directoryName");
			}
			if (j.has("category")) {
				mI.category = j.getString("category");
			}
			// Falls back to categoryName when subCategoryName is absent, which parseMovieDetail
			// does not do.
			if (j.has("subCategoryName")) {
				mI.subCategory = j.getString("subCategoryName");
			} else if (j.has("categoryName"))
				mI.subCategory = j.getString("categoryName");

			if (j.has("images")) {
				String str = j.getString("images");
				if (str.startsWith("\"")) {
					str = str.substring(1);
					if (str.endsWith("\"")) {
						str = str.substring(0, str.length() - 1);
					}
				}
				JSONObject xjo = new JSONObject(str);
				if (xjo != null && xjo.has("ar34")) {
					// Prefers the 300*400 poster and falls back to 120*160 when only that size
					// exists.
					if (xjo.getJSONObject("ar34").has("300*400"))
						mI.picUrl = xjo.getJSONObject("ar34").getString(
								"300*400");

					else if (xjo.getJSONObject("ar34").has("120*160"))
						mI.picUrl = xjo.getJSONObject("ar34").getString(
								"120*160");
				}
			}
			if (j.has("description")) {
				mI.des = j.getString("description");
			}

			// 支持的码流
			if (j.has("playStreams")) {
				mI.playStreams = j.getString("playStreams");
			}

			JSONArray j_videoList = j.getJSONArray("videoList");
			int count = 0;
			for (int i = 0; i < j_videoList.length(); i++) {

				try {
					JSONObject actorRelatedObject = j_videoList
							.getJSONObject(i);
					// With isfilter true, an entry is kept when its videoType is 180001 or it has
					// none; with isfilter false, every entry is kept. isfilter is unboxed here, so
					// it must not be null.
					if (isfilter && actorRelatedObject.has("videoType")
							&& actorRelatedObject.getString("videoType").equals(
									"180001")
							|| !isfilter
							|| !actorRelatedObject.has("videoType")) {
						// Each kept entry appends one value to each of the six lists, using empty
						// strings for missing keys, so index k in every list refers to the same
						// episode.
						if (actorRelatedObject.has("url"))
							mI.playUrl.add(actorRelatedObject.getString("url"));
						else
							mI.playUrl.add("");

						if (actorRelatedObject.has("duration"))
							mI.duration.add(actorRelatedObject
									.getString("duration"));
						else
							mI.duration.add("");

						if (actorRelatedObject.has("vid"))
							mI.vid.add(actorRelatedObject.getString("vid"));
						else
							mI.vid.add("");

						if (actorRelatedObject.has("description"))
							mI.videoName.add(actorRelatedObject
									.getString("description"));
						else
							mI.videoName.add("");

						if (actorRelatedObject.has("pushFlag"))
							mI.pushFlag.add(actorRelatedObject
									.getString("pushFlag"));
						else
							mI.pushFlag.add("");

						// Episode numbers are 1-based and count only the kept entries. For
						// example, if entries 0 and 2 are kept and entry 1 is filtered out, aorder
						// is ["1","2"].
						mI.aorder.add(Integer.toString(count + 1));
						count++;
					}
				} catch (Exception e) {
				}

			}
			// Set only when videoList was read. A missing videoList jumps to the catch and leaves
			// episodesCount at its default of 0.
			mI.episodesCount = count;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mI;
	}

	/**
	 * 解析电影详情页不同源的视频地址
	 */

	static public String parseMovieInfoFromSite(String jsonstr, String site) {
		if (jsonstr == null) {
			return null;
		}
		JSONArray j;
		String playUrl = null;
		try {
			j = new JSONArray(jsonstr);
			// Expects an array of per-site objects. The first object whose site equals site
			// exactly (case-sensitive) decides the result: the url of its first video, or null
			// when it has no videos or that video has no url. Later objects are not looked at.
			for (int i = 0, len = j.length(); i < len; i++) {
				JSONObject xj = j.getJSONObject(i);
				if (xj.has("site")) {
					if (site.equals(xj.getString("site"))) {
						JSONArray videoList = xj.getJSONArray("videoList");
						int count = videoList.length();
						if (count > 0) {
							JSONObject actorRelatedObject = videoList
									.getJSONObject(0);
							if (actorRelatedObject.has("url")) {
								playUrl = actorRelatedObject.getString("url");
								return playUrl;
							}
						}
						return playUrl;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return playUrl;
	}

	/**
	 * Replaces the episode URLs in tvInfo with those of the given site. tvInfo must come from
	 * parseTvDetail so that its playUrl and aorder lists exist.
	 */
	static public void parseTvInfoFromSite(String jsonstr,
			tvDetailInfo tvInfo, String site) {

		if (jsonstr == null) {
			return;
		}

		JSONArray j;
		try {
			j = new JSONArray(jsonstr);
			// The loop does not stop at a match. If several objects share the site, each one that
			// has videos clears and refills the lists, so the last such object wins.
			for (int i = 0, len = j.length(); i < len; i++) {
				JSONObject xj = j.getJSONObject(i);
				if (xj.has("site")) {
					if (site.equals(xj.getString("site"))) {
						JSONArray videoList = xj.getJSONArray("videoList");
						int count = videoList.length();
						// playUrl and aorder are cleared, and episodesCount reset, only when the
						// site has videos. vid, duration, pushFlag and videoName keep what
						// parseTvDetail put in them. For example, 20 original episodes replaced by
						// a site with 12 videos give 12 URLs with aorder "1" to "12".
						if (count > 0) {
							tvInfo.aorder.clear();
							tvInfo.playUrl.clear();
							tvInfo.episodesCount = count;
						}
						for (int k = 0; k < count; k++) {
							JSONObject actorRelatedObject = videoList
									.getJSONObject(k);
							if (actorRelatedObject.has("url"))
								tvInfo.playUrl.add(actorRelatedObject
										.getString("url"));
							else
								tvInfo.playUrl.add("");

							tvInfo.aorder.add(Integer.toString(k + 1));

						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Groups the items in videos into topList rows keyed by tvType. An item without tvType is
	 * dropped, and an item whose fields throw is skipped as a whole; for example, a paramValue
	 * that is not valid JSON has that effect.
	 */
	static public topList parseHotOnlineData(String jsonstr) {
		topList tl = new topList();
		if (jsonstr == null) {
			return null;
		}


		try {
			JSONObject xj = new JSONObject(jsonstr);
			JSONArray j1 = xj.getJSONArray("videos");

			int count = j1.length();
			for (int i = 0; i < count; i++) {
				try {
					JSONObject actorRelatedObject = j1.getJSONObject(i);
					CategoryInfo mCategoryInfo = new CategoryInfo();
					boolean isAdd = false;
					if (actorRelatedObject.has("paramValue")) {
						mCategoryInfo.paramValue = actorRelatedObject
								.getString("paramValue");

						// paramValue is itself JSON text. Its aid, src, pushFlag and url fill the
						// album id, source, push flag and play URL, and the raw text is also kept
						// in paramValue.
						JSONObject j =  new JSONObject(mCategoryInfo.paramValue);
						
						if (j != null) {
							if (j.has("aid")) {
								mCategoryInfo.iptvAlbumId = j.getString("aid");
							}
							
							if (j.has("src")) {
								mCategoryInfo.src = j.getString("src");
							}
							if (j.has("categoryname")) {
								j.getString("categoryname");
							}
							if (j.has("pushFlag")) {
								mCategoryInfo.pushFlag = j
										.getString("pushFlag");

						   }

							if (j.has("url")) {
								mCategoryInfo.play_url = j.getString("url");
							}
						}
					}
					
					if (actorRelatedObject.has("tvType")) {
						mCategoryInfo.flag = actorRelatedObject.getString("tvType");
						// tvType becomes the row key used by topList.add; without it, the item is
						// never added.
						isAdd = true;
					}
					
					if (actorRelatedObject.has("imgUrl"))
						mCategoryInfo.img_url = actorRelatedObject
								.getString("imgUrl");

					if (actorRelatedObject.has("filename"))
						mCategoryInfo.name = actorRelatedObject
								.getString("filename");

					if (actorRelatedObject.has("typeName"))
						actorRelatedObject.getString("typeName");// 用不到

					if (actorRelatedObject.has("typeId"))
						actorRelatedObject.getString("typeId");// 用不到
					if (actorRelatedObject.has("detailType")){
						mCategoryInfo.detailType = actorRelatedObject.getString("detailType");
						}

					if (actorRelatedObject.has("description")) {
						mCategoryInfo.descri = actorRelatedObject.getString("description");
									
					}

					if (isAdd)
						tl.add(mCategoryInfo);

				} catch (Exception e) {
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A top-level JSON error, such as a missing videos array, returns an empty topList rather
		// than null.
		return tl;
	}
}
