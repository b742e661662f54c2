/*
 * Wraps one scene object from the understanding result and reads its scene name, score and
 * "intent" map. It also counts the intent values that are neither "error" nor "unspecified".
 * Lookups strip spaces and treat "error" values as missing; the combine and optimal lookups join
 * or pick among "&"-separated keys. EventConvert compares scene names and key counts against its
 * rules, and SortByScore orders intents by score.
 */
package com.synenix.utils.order;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneIntent {
	
	private static LeleLog logger = LeleLog.getLogger(SceneIntent.class.getSimpleName());
	
	public final static String INTENT = "intent";
	public final static String SCENE_NAME = "scene_name";
	public final static String SCENE_SCORE = "score";
	public final static String KEY_TEXT = "text";
	public final static String VALUE_SEPARATOR = " ";
	public final static String KEY_SEPARATOR = "&";
	public final static String KEY_NOT_EQUAL = "#";
	public final static String VALUE_ERROR = "error";
	public final static String VALUE_UNSPECIFIED = "unspecified";
	public final static String SCENE_NAME_END = ">";
	
	String sceneName = null;
	String text = null;
	JSONObject intentJson = null;
	double score = 0;
	private boolean valid = true;
	JSONObject sceneObj = null;
	private int validKeyNum = 0;

	/**
	 * Null or empty counts as an error, so callers treat missing values the same way.
	 */
	public static boolean IsValueError(String value) {
		if (Utils.StringIsEmpty(value) || value.equalsIgnoreCase(VALUE_ERROR)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Only the word "unspecified", ignoring case, counts.
	 */
	public static boolean IsValueUnspecified(String value) {
		if (Utils.StringIsEmpty(value) || !value.equalsIgnoreCase(VALUE_UNSPECIFIED)) {
			return false;
		} else {
			return true;
		}
	}
	
	private static boolean isSceneNameTemplate(String sceneName) {
		if (Utils.StringIsEmpty(sceneName) || !sceneName.endsWith(">")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * A rule scene ending in ">" must equal the intent's name, ignoring case. Any other rule scene
	 * must be a case-sensitive prefix, so "music" matches "music.play". An empty name on either
	 * side never matches.
	 */
	public boolean SceneNameEqualWith(String scene) {
		boolean iRet = false;
		do {	
			if (Utils.StringIsEmpty(sceneName) || Utils.StringIsEmpty(scene))
				break;
			
			if (isSceneNameTemplate(scene)) {
				if (sceneName.equalsIgnoreCase(scene)) {
					iRet = true;
					break;
				}
			} else {
				if (sceneName.startsWith(scene)) {
					iRet = true;
					break;
				}
			}
			
			iRet = false;
		} while(false);
		return iRet;
	}
	
	/**
	 * Uses exact double equality, so only identical scores tie.
	 */
	public boolean asWellAs(SceneIntent intent) {
		boolean iRet;
		if (this.score == intent.score)
			iRet = true;
		else 
			iRet = false;
		return iRet;
	}

	public JSONObject getSceneObj() {
		return (this.sceneObj == null) ? new JSONObject() : this.sceneObj;
	}
	
	public double getScore() {
		return this.score;
	}
	
	public String getStringValueByKey(String key) {
		String iRet = null;
		do {
			if (intentJson == null || !intentJson.has(key))
				break;
			
			try {
				iRet = intentJson.getString(key);
				// "error" or empty values give null. Otherwise every space is removed, so " New
				// York " becomes "NewYork".
				if (Utils.StringIsEmpty(iRet) || this.IsValueError(iRet))
					iRet = null;
				else
					// remove all spaces
					iRet = iRet.trim().replace(" ", "");
			} catch (JSONException e) {
				break;
			}
		} while(false);
		return iRet;
	}
	
	public String getStringValueCombine(String key) {
		String iRet = null;
		do {
			if (intentJson == null || Utils.StringIsEmpty(key))
				break;
			
			iRet = "";
			// With a "#" prefix, the keys name an exclusion list. Every other intent key except
			// "text" contributes its value, keeping inner spaces, in JSON iteration order. For
			// example, "#a&b" over keys a, c and d joins the values of c and d.
			if (key.startsWith(KEY_NOT_EQUAL)) {
				key = key.replace("#", "");
				Iterator it = intentJson.keys();
				while (it.hasNext()) {
					String key_index = it.next().toString();
					if (!this.isCombineKey(key, key_index)) {
						logger.printDebug(key_index);
						continue;
					}
					
					try {
						String value = intentJson.getString(key_index);
						if (!this.IsValueError(value) && !this.IsValueUnspecified(value)) {
							iRet = iRet + value + SceneIntent.VALUE_SEPARATOR;
						} else {
							logger.printDebug(key_index + " not valid");
						}
					} catch (JSONException e) {
						// do nothing
					}
				}
			} else {
				// Listed keys are joined in the order given. The error and unspecified check here
				// applies to the key names themselves, not to their values.
				String keys[] = key.split(KEY_SEPARATOR);
				for (int i = 0; i < keys.length; i++) {
					String key_each = keys[i];
					if (!this.IsValueError(key_each) && !this.IsValueUnspecified(key_each)) {
						// A missing key adds nothing to the result.
						String value = getStringValueByKey(key_each);
						if (value != null)
							iRet = iRet + value + SceneIntent.VALUE_SEPARATOR;
					}
				}
			}
			// trim drops the trailing separator. When nothing qualifies the result is "" rather
			// than null.
			iRet = iRet.trim();
		} while(false);
		return iRet;
	}
	
	// returns the first valid value among the "&" separated keys
	public String getStringValueOptimal(String key) {
		// Returns null when there is no intent data or no key, and "" when no alternative has a
		// usable value.
		String iRet = null;
		do {
			if (intentJson == null || Utils.StringIsEmpty(key))
				break;

			iRet = "";
			String keys[] = key.split(KEY_SEPARATOR);
			for (int i = 0; i < keys.length; i++) {
				String key_each = keys[i];
				iRet = getStringValueByKey(key_each);
				if (this.IsValueError(iRet) || this.IsValueUnspecified(iRet)) {
					iRet = "";
					continue;
				} else {
					break;
				}
			}
		} while(false);
		return iRet;
	}
	
	/**
	 * A null scene object gives a placeholder name, score 0 and an empty intent. The first "error"
	 * value marks the intent invalid and stops counting, so only keys before it are counted. A
	 * JSONException, such as an "intent" that is not an object, ends construction with the fields
	 * set so far.
	 */
	public SceneIntent(String text, JSONObject jsonObj) {
		// Init Text
		this.text = text;
		this.sceneObj = jsonObj;
		
		// Init SceneName, Score and Intent JSON
		try {
			if (sceneObj != null) {
				if (sceneObj.has(SCENE_NAME))
					sceneName = sceneObj.getString(SCENE_NAME);
				if (sceneObj.has(SCENE_SCORE))
					score = sceneObj.getDouble(SCENE_SCORE);
				if (sceneObj.has(INTENT))
					intentJson = sceneObj.getJSONObject(INTENT);
				else
					intentJson = new JSONObject();
			} else {
				sceneName = "<Unkown_Define>";
				score = 0;
				intentJson = new JSONObject();
			}
			
			Iterator it = intentJson.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = intentJson.getString(key);
				if (this.IsValueError(value)) {
					this.valid = false;
					break;
				}
				
				if (!this.IsValueUnspecified(value)) {
					this.validKeyNum++;
				}
			}
			
			// Added after counting, so "text" never counts toward validKeyNum; missing "intent" in
			// the scene object gives an empty intent.
			intentJson.put("text", this.text);
		} catch (JSONException e) {
			return;
		}
	}
	
	public int getValidKeyNum() {
		return this.validKeyNum;
	}
	
	/**
	 * True when key_dst is neither "text" nor any of the "&"-separated names in key, compared
	 * ignoring case.
	 */
	public boolean isCombineKey(String key, String key_dst) {
		boolean iRet = false;
		do {
			if (Utils.StringIsEmpty(key_dst) || key_dst.equalsIgnoreCase(KEY_TEXT))
				break;
			
			String keys[] = key.split(KEY_SEPARATOR);
			for (int i = 0; i < keys.length; i++) {
				if (key_dst.equalsIgnoreCase(keys[i]))
					return iRet;
			}
			
			iRet = true;
		} while (false);
		return iRet;
	}
	
	public boolean isValid() {
		return this.valid;
	}
	
	public String getText() {
		return text;
	}
}
