/*
 * Both directions go through an ICU ChineseCalendar. toLunar reads lunar fields from a moment in
 * time, while lunarCalendar sets lunar fields from which toDateFormatter reads the moment back as
 * a java.util.Calendar in the default time zone. EPOCH_OFFSET links ICU's extended year to the
 * year numbers that DateValue uses, and getToday is toLunar of the current moment.
 */
package com.synenix.sdk.proguard;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Converts between solar dates (DateFormatter) and lunar dates (DateValue, with valid as the
 * leap-month flag) through the ICU Chinese calendar. Lunar years are counted like solar ones: the
 * lunar year that begins in a solar year has its number.
 */
public class DateConverter {
	/**
	 * Added to the year on the way in and subtracted from EXTENDED_YEAR on the way out, so lunar
	 * year 2024 is set as extended year 4661 and read back as 2024.
	 */
	static final int EPOCH_OFFSET = 2637;

	public static DateValue getToday() {
		return toLunar(new Date());
	}

	public static DateValue toDateValue(DateFormatter solar) {
		// Noon keeps the day whatever the daylight-saving shift.
		return toLunar(new GregorianCalendar(solar.year, solar.month - 1, solar.day, 12, 0).getTime());
	}

	public static DateFormatter toDateFormatter(DateValue lunar) {
		ChineseCalendar cc = lunarCalendar(lunar.year, lunar.month, lunar.valid, lunar.day);
		Calendar solar = Calendar.getInstance();
		solar.setTime(cc.getTime());
		DateFormatter ret = new DateFormatter();
		ret.year = solar.get(Calendar.YEAR);
		ret.month = solar.get(Calendar.MONTH) + 1;
		ret.day = solar.get(Calendar.DAY_OF_MONTH);
		return ret;
	}

	static ChineseCalendar lunarCalendar(int year, int month, boolean leap, int day) {
		ChineseCalendar cc = new ChineseCalendar();
		// Clearing first removes the current time's fields, which would otherwise mix into the
		// date being set.
		cc.clear();
		cc.set(ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
		cc.set(ChineseCalendar.MONTH, month - 1);
		cc.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
		cc.set(ChineseCalendar.DAY_OF_MONTH, day);
		// Noon is set for the same reason as in toDateValue.
		cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
		return cc;
	}

	private static DateValue toLunar(Date date) {
		ChineseCalendar cc = new ChineseCalendar(date);
		DateValue ret = new DateValue();
		ret.year = cc.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
		// ICU months start at 0, so adding 1 gives 1 to 12; a leap month has the same number as
		// the month it repeats and is told apart only by valid.
		ret.month = cc.get(ChineseCalendar.MONTH) + 1;
		ret.day = cc.get(ChineseCalendar.DAY_OF_MONTH);
		ret.valid = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		return ret;
	}
}
