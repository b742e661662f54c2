/*
 * Holds one rule parsed from a "|"-separated entry: a scene name, a condition list and any number
 * of parameter conversions. IsMatch checks an intent's scene name first and then its conditions.
 * getResponse builds a JSON string holding the rule's code, each converted parameter, the intent's
 * text and its raw scene object. EventImp keeps several of these and uses the first one that
 * matches.
 */
package com.synenix.utils.order;

import com.synenix.common.LeleLog;
import com.synenix.common.NumberHelper;
import com.synenix.common.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventConvert {
	private final static LeleLog logger = LeleLog.getLogger(EventConvert.class.getSimpleName());
	
	public final static String KEY_NOT_EQUAL = "#";
	public final static String VALUE_SEPARATOR = "&";
	
	private static String entrySeparator = "\\|";
	private static String conditionSeparator = ",";
	private static String keyValueSeparator = "=";
	private static String paramSeparator = ",";
	
	private String sceneName = "";
	private String conditions = ""; // term1,term2,term3
	private ArrayList<ParamConvert> paramConverts = new ArrayList<ParamConvert>(); // param item
	private int code;
	
	/**
	 * Entry layout is scene|conditions|param|param. For example,
	 * "music|singer=a&b|song,name,string" gives scene "music", the condition "singer=a&b" and one
	 * STRING conversion from "song" to "name". A parameter part with fewer than three
	 * comma-separated fields is dropped, and a fourth field becomes the fallback value.
	 */
	public EventConvert(int code, String entry) {
		this.code = code;
		String[] entrys = entry.split(entrySeparator);
		if (entrys.length > 0)
			sceneName = entrys[0];
		if (entrys.length > 1)
			conditions = entrys[1];
			
		// create converts
		if (entrys.length > 2) {
			for (int i = 2; i < entrys.length; i++) {
				String[] converts = entrys[i].split(paramSeparator);
				if (converts.length >= 4)
					paramConverts.add(new ParamConvert(converts[0],converts[1],converts[2], converts[3]));
				else if (converts.length >= 3)
					paramConverts.add(new ParamConvert(converts[0],converts[1],converts[2]));
			}
		}
	}
	
	// condition: term1,term2,term3
	// term: key=value1&value2&value3
	// term: key=#value1&value2&value3 (not equal)
	// term: #unspecified=3 (at least 3 specified values)
	private boolean matchConditions(SceneIntent intent) {
		// iRet stays false until every term has passed, so each early return means no match. Empty
		// or "*" conditions match any intent.
		boolean iRet = false;
		if (Utils.StringIsEmpty(conditions) || "*".equalsIgnoreCase(conditions)) {
			iRet = true;
		} else {
			String[] terms = conditions.split(conditionSeparator);
			for (int i = 0; i < terms.length; i++) {
				String[] terms_kv = terms[i].split(keyValueSeparator);
				String key = terms_kv[0];
				String value = terms_kv[1];
				
				// for #unspecified=3
				if (isUnspecifiedKey(key)) {
					int number = NumberHelper.parseIntNoException(value);
					if (number > intent.getValidKeyNum()) {
						logger.printWarn(number + ">" + intent.getValidKeyNum());
						return iRet;
					}
				} else {
					// is key multi value?
					String intent_value = null;
					// A key containing "&" lists alternatives, and the first usable value among
					// them is compared. For example, "city&place" reads place when city is
					// unspecified.
					if (isMultiValue(key)) {
						intent_value = intent.getStringValueOptimal(key);
					} else {
						intent_value = intent.getStringValueByKey(key);
					}
					
					// A term whose key has no usable value fails, even a not-equal term.
					if (Utils.StringIsEmpty(intent_value)) {
						return iRet;
					} else {
						if (value.startsWith(KEY_NOT_EQUAL)) {
							// Every "#" is removed, so "#a&b" yields "a" and "b". The term fails
							// if the intent value equals either of them, ignoring case.
							String values[] = value.replace("#", "").split(VALUE_SEPARATOR);
							for (String value_each : values) {
								if (intent_value.equalsIgnoreCase(value_each)) {
									logger.printDebug("[" + intent_value + ":" + value_each + "]");
									return iRet;
								}
							}
						} else {
							// support value with multiple choice
							String values[] = value.split(VALUE_SEPARATOR);
							boolean iRetIn = false;
							for (String value_each : values) {
								if (intent_value.equalsIgnoreCase(value_each)) {
									logger.printDebug("[" + intent_value + ":" + value_each + "]");
									iRetIn = true;
								}
							}
							
							if (!iRetIn) {
								return iRet;
							}
						}
					}
				}
			}
			iRet = true;
		}
		return iRet;
	}
	
	private boolean isMultiValue(String value) {
		if (value.split(VALUE_SEPARATOR).length > 1) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isUnspecifiedKey(String key) {
		if (Utils.StringIsEmpty(key) || !key.equalsIgnoreCase("#unspecified")) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean IsMatch(SceneIntent intent) {
		boolean iRet = false;
		do {
			// match scene
			if (!intent.SceneNameEqualWith(sceneName)) {
				break;
			}
			
			// match conditions
			if(!matchConditions(intent)) {
				break;
			}
			
			iRet = true;
		} while(false);
		return iRet;
	}
	
	/**
	 * Keys are written in a fixed order: code, then the parameters, then text and intention, which
	 * overwrite any parameter output with those names. A JSONException returns null.
	 */
	public String getResponse(SceneIntent intent) {
		String iRet = null;
		JSONObject obj = new JSONObject();
		
		do {
			try {
				obj.put("code", code);
				if (paramConverts != null) {
					for (int i = 0; i < paramConverts.size(); i++) {
						paramConverts.get(i).putJsonFromIntent(intent, obj);
					}
				}
				
				obj.put("text", intent.getText());
				obj.put("intention", intent.getSceneObj());
			} catch (JSONException e) {
				break;
			}
			
			iRet = obj.toString();
		} while (false);
		return iRet;
	}

	/**
	 * The intent has no scene object, so its intent map holds only "text". Parameters reading
	 * other keys take their fallback.
	 */
	public String getResponse(String text) {
		SceneIntent intent = new SceneIntent(text, null);
		return getResponse(intent);
	}
}
