/*
 * Conversion kinds for ParamConvert, looked up by name ignoring case. Unknown or null names give
 * DEFAULT.
 */
package com.synenix.utils.order;

public enum ParamType {
	DEFAULT,
	SECONDS,
	NUMBER,
	STRING,
	DATE,
	CALENDAR,
	DATE_YEAR,
	TIME,
	CITY,
	CHANNEL,
	COMBINE,
	OPTIMAL;
		
	public static ParamType getParamTypeByString(String type) {
		ParamType[] keys = ParamType.values();
		for (ParamType key : keys) {
			if (key.toString().equalsIgnoreCase(type))
				return key;
		}
		return DEFAULT;
	}
}
