/*
 * Turns JSON strings from the app store into model objects: one app's detail, a search result
 * list, and a list split into five fixed categories. Each method is static, logs the raw string,
 * and returns null for a null string or for text that is not a JSON object. Absent string keys
 * become empty strings, so the parallel lists in appInfo stay aligned by index. The methods differ
 * on bad entries: search parsing gives up with null, category parsing skips the entry, and detail
 * parsing keeps what it read so far.
 */
package com.letv.appstore;

import com.letv.smartControl.tools.LetvLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class parseApp {

    private static final String TAG = "parseApp";

    public static appDetailInfo parseAppDetail(String jsonstr) {
        // On a JSONException after the name is read the partly filled object is still returned,
        // not null, so fields after the failing key stay null or empty.
        appDetailInfo info = new appDetailInfo();
        if (jsonstr != null) {
            LetvLog.i(TAG, "json string:" + jsonstr);
            // Both are made before parsing, so they are never null in any returned object, even if
            // parsing stops early.
            info.images =new ArrayList<String>();
            info.models =new StringBuffer();
            try {
                JSONObject jo = new JSONObject(jsonstr);
                
                if (jo.has("name")) {
                    info.name=jo.getString("name");
                }else {
                    info.name="";
                }
                if (jo.has("apk")) {
                    info.apkUrl=jo.getString("apk");
                }else {
                    info.apkUrl="";
                }
                if (jo.has("packageName")) {
                    info.packageName=jo.getString("packageName");
                }else {
                    info.packageName="";
                }
                if (jo.has("avgRating")) {
                    info.rating=jo.getString("avgRating");
                    LetvLog.i(TAG, "rating:"+info.rating);
                }else {
                    info.rating="";
                }
                if (jo.has("size")) {
                    info.size=jo.getString("size");
                }else {
                    info.size="";
                }
                if (jo.has("icon")) {
                    info.iconUrl=jo.getString("icon");
                }else {
                    info.iconUrl="";
                }
                if (jo.has("description")) {
                    info.des=jo.getString("description");
                }else {
                    info.des="";
                }
                if (jo.has("createTime")) {
                    info.createTime=jo.getString("createTime");
                }else {
                    info.createTime="";
                }
                if (jo.has("developerName")) {
                    info.developer=jo.getString("developerName");
                }else {
                    info.developer="";
                }
                if (jo.has("versionName")) {
                    info.version=jo.getString("versionName");
                }else {
                    info.version="";
                }
                if (jo.has("downloadCount")) {
                    info.downLoadCount=jo.getString("downloadCount");
                }else {
                    info.downLoadCount="";
                }
                if (jo.has("images")) {
                    // Logged only; the entries are read through optJSONArray below.
                    LetvLog.i(TAG, "images:"+jo.getString("images"));
                }
                // An absent "images" leaves the list empty and parsing goes on to models and deviceName.
                JSONArray jsonArray = jo.optJSONArray("images");
                int len = jsonArray == null ? 0 : jsonArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        // The try is per element, so one bad entry is skipped and the loop carries
                        // on.
                        if (jsonArray.getString(i)!= null) {
                            info.images.add(jsonArray.getString(i));
                        }
                    } catch (Exception e) {
                    }
                }
                //遥控器类型
                jsonArray = jo.getJSONArray("models");
                // getJSONArray above throws when "models" is absent, which jumps to the outer
                // catch and leaves models empty and deviceName null.
                len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        if (jsonArray.getString(i)!= null) {
                            // The last entry gets no trailing comma: ["a","b","c"] is joined as
                            // "a,b,c".
                            if (i==len-1) {
                                info.models.append(jsonArray.getString(i));
                            }else {
                                info.models.append(jsonArray.getString(i)+",");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                
                /*设备类型图标*/
                jsonArray = jo.getJSONArray("deviceName");
                // Only the first entry is kept; an empty array throws here and ends parsing in the
                // outer catch.
                if (jsonArray.getString(0)!= null) {
                    info. deviceName = jsonArray.getString(0);
                }                

            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is no JSON object at all, such as a cut-off one, gives no detail.
                if (info.name == null) {
                    info = null;
                }
            }

        } else {

            info = null;
            LetvLog.i(TAG, "json string is null");
        }
        return info;
    }
    
    /**
     * Builds an appInfo with an empty category name from the "searchResults" array, one index per
     * result. A missing "searchResults" key gives null, and an empty array gives an appInfo with
     * all lists empty.
     */
    public static appInfo parseSearchList(String jsonstr) {
        appInfo info = new appInfo("");
        if (jsonstr != null) {
            LetvLog.i(TAG, "json string:" + jsonstr);
            try {
                JSONObject jo = new JSONObject(jsonstr);
                
                if (jo.has("searchResults")) {
                    JSONArray jsonArray = jo.getJSONArray("searchResults");
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        try {
                            // Any failure in one result, such as a missing or empty "deviceName"
                            // array, returns null for the whole search rather than skipping the
                            // entry.
                            JSONObject actorRelatedObject = jsonArray.getJSONObject(i);

                            if (actorRelatedObject.has("name")) {
                                info.name.add(actorRelatedObject.getString("name"));
                            }else {
                                info.name.add("");
                            }
                            if (actorRelatedObject.has("icon")) {
                                info.iconUrl.add(actorRelatedObject.getString("icon"));
                            }else {
                                info.iconUrl.add("");
                            }
                            if (actorRelatedObject.has("appId")) {
                                info.appID.add(actorRelatedObject.getString("appId"));
                            }else {
                                info.appID.add("");
                            }
                            // 设备类型
                            JSONArray jsonArray1 = actorRelatedObject.getJSONArray("deviceName");

                            // Only the first device name is kept; it is read before size, so a
                            // failure here adds no size for that result.
                            if (jsonArray1.getString(0) != null) {
                                info.deviceName.add(jsonArray1.getString(0));
                            }
                            
                            if (actorRelatedObject.has("size")) {
                                info.size.add(actorRelatedObject.getString("size"));
                            }else {
                                info.size.add("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                } else {
                    info = null;

                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                info = null;
            }
        } else {

            info = null;
            LetvLog.i(TAG, "json is null");
        }

        return info;
    }

    /**
     * Fills an appList from a JSON object keyed by the five Chinese category names, each holding
     * an array of apps with appName, icon and appId. Categories absent from the object keep the
     * empty lists they were made with.
     */
    public static appList parseAppList(String jsonstr) {
        appList info = new appList();
        List<String> category = new ArrayList<String>();
        if (jsonstr != null) {
            LetvLog.i(TAG, "json string:" + jsonstr);
            category.add("游戏");
            category.add("视频");
            category.add("应用");
            category.add("教育");
            category.add("棋牌");
            try {
                JSONObject jo = new JSONObject(jsonstr);
                // Category keys are tried in the fixed order of the list above; other keys in the
                // JSON are ignored.
                for (int j = 0; j < category.size(); j++) {
                    if (jo.has(category.get(j))) {
                        // A category whose value is not an array throws out of the loop to the
                        // outer catch, so the whole result becomes null.
                        final JSONArray jsonArray = jo.getJSONArray(category.get(j));
                        List<String> name = new ArrayList<String>();
                        List<String> iconUrl = new ArrayList<String>();
                        List<String> appID = new ArrayList<String>();
                        int len = jsonArray.length();
                        LetvLog.i(TAG, "category:" + category.get(j));
                        LetvLog.i(TAG, "len:" + len);
                        for (int i = 0; i < len; i++) {
                            try {
                                // If this entry is not an object, nothing is added for it and it
                                // is skipped, so the three lists stay the same length.
                                final JSONObject actorRelatedObject = jsonArray.getJSONObject(i);
                                if (actorRelatedObject.has("appName")) {
                                    name.add(actorRelatedObject.getString("appName"));
                                }else {
                                    name.add("");
                                }
                                if (actorRelatedObject.has("icon")) {
                                    iconUrl.add(actorRelatedObject.getString("icon"));
                                }else {
                                    iconUrl.add("");
                                }
                                if (actorRelatedObject.has("appId")) {
                                    appID.add(actorRelatedObject.getString("appId"));
                                }else {
                                    appID.add("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The new lists replace the category's own; size and deviceName are not
                        // filled here and stay empty.
                        if (category.get(j).equals("游戏")) {
                            info.game.name = name;
                            info.game.iconUrl = iconUrl;
                            info.game.appID = appID;
                        } else if (category.get(j).equals("视频")) {
                            info.video.name = name;
                            info.video.iconUrl = iconUrl;
                            info.video.appID = appID;
                        } else if (category.get(j).equals("应用")) {
                            info.app.name = name;
                            info.app.iconUrl = iconUrl;
                            info.app.appID = appID;
                        } else if (category.get(j).equals("教育")) {
                            info.education.name = name;
                            info.education.iconUrl = iconUrl;
                            info.education.appID = appID;
                        } else if (category.get(j).equals("棋牌")) {
                            info.chess.name = name;
                            info.chess.iconUrl = iconUrl;
                            info.chess.appID = appID;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is no JSON object of arrays, such as a cut-off one, gives no list.
                info = null;
            }

        } else {

            info = null;
            LetvLog.i(TAG, "json is null");
        }
        return info;
    }
}
