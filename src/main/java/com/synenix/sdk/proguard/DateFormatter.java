/*
 * Formats the public year, month and day with a SimpleDateFormat pattern in the default locale.
 * month is 1-based.
 */
package com.synenix.sdk.proguard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatter {
	public int year;
	public int month;
	public int day;

	public String formatWithPattern(String format) {
		Calendar cal = Calendar.getInstance();

		// Calendar months are 0-based, so month 3 becomes index 2. The time of day stays at the
		// current time.
		cal.set(year, month - 1, day);

		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

		return sdf.format(cal.getTime());
	}
}
