/*
 * Holds a year, month and day with a validity flag and renders them zero-padded as year-month-day;
 * year 7 gives 0007.
 */
package com.synenix.sdk.proguard;

import java.util.Locale;

public class DateValue {
	public int year;
	public boolean valid;
	public int month;
	public int day;

	public String formatDate() {
		String ret = new String();

		ret = String.format(Locale.getDefault(), "%04d-%02d-%02d",
				year, month, day);

		return ret;
	}
}
