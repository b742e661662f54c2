/*
 * Copies one value from a SceneIntent into the response JSON under a new key, converted according
 * to its type. DATE and CALENDAR read several "-"-joined source keys and build date strings
 * through DateHelper. Every other type reads one key directly, or combined, or as the first usable
 * alternative, then may reformat it with the number, time or date helpers. Empty or unspecified
 * values take the fallback value instead.
 */
package com.synenix.utils.order;

import com.synenix.common.DateHelper;
import com.synenix.common.NumberHelper;
import com.synenix.common.TimeHelper;
import com.synenix.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamConvert {
	
	private ParamType type;
	private String sourceKey;
	private String outputKey;
	private String fallbackValue;
	
	
	public ParamConvert(String sourceKey, String outputKey, String type) {
		this.sourceKey = sourceKey;
		this.outputKey = outputKey;
		this.type = ParamType.getParamTypeByString(type);
		this.fallbackValue = "";
	}
	
	/**
	 * The three-argument form uses "" as the fallback.
	 */
	public ParamConvert(String sourceKey, String outputKey, String type, String fallbackValue) {
		this.sourceKey = sourceKey;
		this.outputKey = outputKey;
		this.type = ParamType.getParamTypeByString(type);
		this.fallbackValue = fallbackValue;
	}
	
	/**
	 * A failed put is ignored, so the field is simply missing from the output.
	 */
	private void putJsonValue(JSONObject json, String type, String value) {
		try {
			json.put(type, value);
		} catch (JSONException e) {
			// do nothing
		}
	}
		
	public void putJsonFromIntent(SceneIntent intent, JSONObject json) {
		if (this.type == ParamType.DATE) {
			// Output keys are indexed like the source keys, so outputKey needs at least as many
			// "-" parts. Source counts other than 1 or 3 write nothing.
			String[] sourceKeys = this.sourceKey.split("-");
			String[] outputKeys = this.outputKey.split("-");
			if (sourceKeys.length == 1) {
				// A missing or unspecified value becomes "0" before it is passed to DateHelper.
				String lunarDate = intent.getStringValueByKey(sourceKeys[0]);
				if (SceneIntent.IsValueUnspecified(lunarDate) || Utils.StringIsEmpty(lunarDate))
					lunarDate = "0";
				
				String solarDate = DateHelper.getSolarDateWithYear(DateHelper.isLunarDate(lunarDate), "0", lunarDate, "yyyy-MM-dd");
				putJsonValue(json, outputKeys[0], solarDate);
			} else if (sourceKeys.length == 3) {
				String year = intent.getStringValueByKey(sourceKeys[0]);
				if (SceneIntent.IsValueUnspecified(year) || Utils.StringIsEmpty(year))
					year = "0";
				String monthDay = intent.getStringValueByKey(sourceKeys[1]);
				if (SceneIntent.IsValueUnspecified(monthDay) || Utils.StringIsEmpty(monthDay))
					monthDay = "0";
				String date = null;
				String keyType = null;
				// The date counts as lunar when the third source key reads "chinese" or DateHelper
				// judges the month-day value lunar.
				boolean isLunar = "chinese".equalsIgnoreCase(intent.getStringValueByKey(sourceKeys[2])) || DateHelper.isLunarDate(monthDay);
				if (isLunar) {
					date = DateHelper.getLunarDateWithYear(isLunar, year, monthDay, "yyyy-MM-dd");
					keyType = "chinese";
				} else {
					date = DateHelper.getSolarDateWithYear(isLunar, year, monthDay, "yyyy-MM-dd");
					keyType = SceneIntent.VALUE_UNSPECIFIED;
				}

				// With the yyyy-MM-dd pattern, the first four characters are the year and index 5
				// onward is MM-dd. The third output key gets "chinese" or "unspecified".
				putJsonValue(json, outputKeys[0], date.substring(0, 4));
				putJsonValue(json, outputKeys[1], date.substring(5));
				putJsonValue(json, outputKeys[2], keyType);
			}
		} else if (this.type == ParamType.CALENDAR) {
			String[] sourceKeys = this.sourceKey.split("-");
			String[] outputKeys = this.outputKey.split("-");
			// CALENDAR needs four source keys: year, month-day, the input calendar flag and the
			// output calendar flag. Only the first output key is written.
			if (sourceKeys.length == 4) {
				String year = intent.getStringValueByKey(sourceKeys[0]);
				if (SceneIntent.IsValueUnspecified(year) || Utils.StringIsEmpty(year))
					year = "0";
				String monthDay = intent.getStringValueByKey(sourceKeys[1]);
				if (SceneIntent.IsValueUnspecified(monthDay) || Utils.StringIsEmpty(monthDay))
					monthDay = "0";
				boolean isLunar = "chinese".equalsIgnoreCase(intent.getStringValueByKey(sourceKeys[2])) || DateHelper.isLunarDate(monthDay);
				String date = DateHelper.getSolarDateWithYear(isLunar, year, monthDay, "yyyy-MM-dd");
				if ("chinese".equalsIgnoreCase(intent.getStringValueByKey(sourceKeys[3]))) {
					date = DateHelper.getCalendarDate(date, 1);//农历
				} else {
					date = DateHelper.getCalendarDate(date, 0);//阳历
				}
				putJsonValue(json, outputKeys[0], date);
			}

		} else {
			String intentValue = null;
			if (this.type == ParamType.COMBINE) {
				intentValue = intent.getStringValueCombine(this.sourceKey);
			} else if (this.type == ParamType.OPTIMAL) {
				intentValue = intent.getStringValueOptimal(this.sourceKey);
			} else {
				intentValue = intent.getStringValueByKey(this.sourceKey);
			}
			
			// A value equal to the fallback, ignoring case, also takes this path and skips
			// conversion. For example, fallback "0" with value "0" writes "0" unchanged.
			if (Utils.StringIsEmpty(intentValue) || SceneIntent.IsValueUnspecified(intentValue) || intentValue.equalsIgnoreCase(fallbackValue)) {
				intentValue = fallbackValue;
			} else {
				if (this.type == ParamType.SECONDS) {
					intentValue = TimeHelper.transCnTimeToSeconds(intentValue);
				} else if (this.type == ParamType.TIME) {
					intentValue = TimeHelper.transCnTimeToTime(intentValue);
				} else if (this.type == ParamType.NUMBER) {
					intentValue = NumberHelper.transCnNumericToArabicString(intentValue, false);
				} else if (this.type == ParamType.DATE_YEAR) {
					intentValue = DateHelper.getYearFromString(intentValue);
				} else if (this.type == ParamType.CHANNEL) {
					// Removes every occurrence of this literal from the value.
					intentValue = intentValue.replace("频道", "");
				}
			}
			
			putJsonValue(json, this.outputKey, intentValue);
		}
	}
}
