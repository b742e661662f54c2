/*
 * Answers lunar-calendar questions by building ICU ChineseCalendar values through DateConverter:
 * getLeapMonth probes each month of a year, and formatDate converts one date between solar and
 * lunar and formats it. It keeps no state.
 */
package com.synenix.sdk.proguard;

import android.icu.util.ChineseCalendar;

import com.synenix.common.DateHelper;

import java.util.Locale;

/**
 * Lunar calendar queries for DateHelper.
 */
public class CalendarFormatter {

	/** The month (1-12) that a lunar year repeats as its leap month, or 0 if it has none. */
	public static int getLeapMonth(int year) {
		// Probes months 1 to 12 with the leap flag set. For a year whose leap month repeats month
		// 4, only month 4 keeps both the flag and its month number, so 4 is returned.
		for (int month = 1; month <= 12; month++) {
			ChineseCalendar cc = DateConverter.lunarCalendar(year, month, true, 1);
			// Reading the time makes the calendar compute and normalise its fields, so the get
			// calls below see the adjusted month and flag rather than the values just set.
			cc.getTimeInMillis();
			// A leap month that does not exist is normalised to an ordinary month.
			if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1
					&& cc.get(ChineseCalendar.MONTH) == month - 1) {
				return month;
			}
		}
		return 0;
	}

	/**
	 * The date expressed in the calendar named by calendarType, "yyyy-MM-dd": for
	 * DateHelper.LUNAR the given date is solar and its lunar date is returned, otherwise the given
	 * date is lunar and its solar date is returned.
	 */
	public static String formatDate(int year, int month, int day, int calendarType) {
		if (calendarType == DateHelper.LUNAR) {
			DateFormatter solar = new DateFormatter();
			solar.year = year;
			solar.month = month;
			solar.day = day;
			return DateConverter.toDateValue(solar).formatDate();
		}
		DateValue lunar = new DateValue();
		lunar.year = year;
		lunar.month = month;
		lunar.day = day;
		// The solar result is zero-padded to four, two and two digits, so year 987, month 3, day 9
		// would print as "0987-03-09".
		DateFormatter solar = DateConverter.toDateFormatter(lunar);
		return String.format(Locale.getDefault(), "%04d-%02d-%02d", solar.year, solar.month, solar.day);
	}
}
