/*
 * Parses Chinese date phrases into either a lunar DateValue or a solar DateFormatter and formats
 * the result. Phrases may carry a year with 年, a named or relative month, and a day with 初, 日 or
 * 号. The boolean indicator selects lunar (true) or solar (false) throughout, and DateConverter
 * converts between the two. In solar mode the public getters first try getRelativeDateText, which
 * turns a weekday name or a day offset straight into a formatted date. Otherwise resolveDate takes
 * the year from dateText and lets parseDateFields overwrite today's month and day with whatever
 * the text names. The weekday table is filled once in the static initializer and is only read
 * afterwards.
 */
package com.synenix.common;

import com.synenix.sdk.proguard.CalendarFormatter;
import com.synenix.sdk.proguard.DateConverter;
import com.synenix.sdk.proguard.DateFormatter;
import com.synenix.sdk.proguard.DateValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateHelper 
{
    public static final int SOLAR = 0;
    public static final int LUNAR = 1;
    
    /**
     * Selectors for parseDatePart, each tied to a fixed character position in a
     * "yyyy-MM-dd"-shaped string.
     */
    public static final int SPLIT_YEAR = 0;
    public static final int SPLIT_MONTH = 1;    
    public static final int SPLIT_DAY = 2;

    /**
     * The 21 names form three groups of seven, and each group starts with Sunday, so i % 7 yields
     * 0 for Sunday through 6 for Saturday in every group.
     */
    private static final String[] weekNames =
    {
        "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", 
        "礼拜日", "礼拜一", "礼拜二", "礼拜三", "礼拜四", "礼拜五", "礼拜六", 
        "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

	private static Map<String, Integer> weekdayIndex = null;

	static
	{
		weekdayIndex = new HashMap<String,Integer>();
		for (int i=0; i<weekNames.length; i++)
			weekdayIndex.put(weekNames[i], i % 7); 
		
		// Extra aliases that are not in the array. 周末 maps to Saturday (6).
		weekdayIndex.put("礼拜天", 0);
		weekdayIndex.put("星期天", 0);
		weekdayIndex.put("周天", 0);
		weekdayIndex.put("周末", 6);
	}
	
	/**
	 * Two-digit years after 年 are widened: under 50 they fall in the current century, and 50..99
	 * fall in the previous one. In 2024, "23年" gives 2023 and "98年" gives 1998; values of 100 or
	 * more are kept as they are. Without 年, the text is read as an offset from this year, so "1"
	 * gives next year.
	 */
	private static int parseYear(String date_str)
	{
        int year;
        int iThisYear = Calendar.getInstance().get(Calendar.YEAR);
              
        if (Utils.contains(date_str,"年"))
        {
        	// For example, 2024 / 100 = 20.
        	int iCentury = iThisYear/100;

            year = NumberHelper.transCnNumericToArabic(date_str);	//转换中文数字到数字
            if (year < 50)
            	year = iCentury * 100 + year;

            else if (year >= 50 && year < 100)
            	year = (iCentury-1) * 100 + year;
        }
        else
        	year = iThisYear + NumberHelper.parseIntNoException(date_str);	    

        return year;
	}
		
    /**
     * Reads a field from fixed positions (0-4, 5-7, 8-10), so the input must be at least ten
     * characters long. An unknown part selector returns 0.
     */
    private static int parseDatePart(String datetime, int part)
    {
        int ret = 0;
        
        try
        {
            switch (part)
            {
                case SPLIT_YEAR:
                    ret = NumberHelper.parseIntNoException( datetime.substring(0, 4) );
                    break;
                case SPLIT_MONTH:
                    ret = NumberHelper.parseIntNoException( datetime.substring(5, 7) );
                    break;
                case SPLIT_DAY:
                    ret = NumberHelper.parseIntNoException( datetime.substring(8, 10) );
                    break;
                default:
                    break;
            }
        }
        catch (NumberFormatException e)
        {
            // 解析失败时返回0
        }

        return ret;
    }

        
    //判断闰月是否匹配
	private static boolean matchesLeapMonth(String month_str, int year, int month)
    {
    	// Matches only when the text contains 闰 and the given month is that year's leap month
    	// according to CalendarFormatter.
    	return month_str.contains("闰") && (CalendarFormatter.getLeapMonth(year) == month);
    }

	private static Integer getTodayWeekIndex()
	{
        Calendar calendar = Calendar.getInstance();
        Date trialTime = new Date();
        calendar.setTime(trialTime);
        int dayofWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the first
        // group of names, and the lookup returns the same 0..6 value.
        String todayWeekName = weekNames[dayofWeek-1];
        return weekdayIndex.get(todayWeekName);
	}	

	//解析日期
    private static Object parseDateFields(boolean indicator, int targetYear, String date_str)
    {
        // After this normalization the later splits only need to look for 日 and 月.
        date_str = normalizeDateText(date_str);

        int year, month, day, leapMonth = 0;
        DateValue date = null;
        DateFormatter dateFormatter = null;
        Calendar calendar = Calendar.getInstance();
        
        if (indicator)
        {
            date = DateConverter.getToday();

            year = date.year;
            month = date.month;
            day = date.day;
            // On the lunar path, date.valid serves as the leap-month flag: it is read into
            // leapMonth here and written back from it at the end.
            leapMonth = date.valid ? 1 : 0;
            // A targetYear of -1 keeps the year taken from today.
            if (targetYear != -1) year = targetYear;

            if (matchesLeapMonth(date_str, year, month))	//当前月为闰月
            {
                leapMonth = 1;
            }
        }
        else
        {
            if (targetYear != -1)
            	year = targetYear;
            else
            	year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;	//注意Java的月份是从0到11
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The text before 年 has already been consumed by parseYear, so only the remainder is
        // parsed for month and day. If nothing follows 年, the whole string is kept.
        String[] parts = date_str.split("年");
        
        if (parts != null && Utils.contains(date_str, "年") && parts.length > 1)
        {
            date_str = parts[1];
        }

        parts = date_str.split("月");
        if (parts != null && Utils.contains(date_str, "月") )
        {
        	// Named months map to fixed numbers (正 to 1, 腊 to 12, 冬 to 11). Relative forms shift
        	// the month that was taken from today.
        	if (parts[0].contains("正"))
            {
                month = 1;
            }
            else if (parts[0].contains("腊"))
            {
                month = 12;
            }
            else if (parts[0].contains("冬"))
            {
                month = 11;
            }
            else if (parts[0].contains("这个"))
            {
                // 本月，月份不变
            }
            else if (parts[0].contains("下个"))
            {
                // The month wraps across the year. "下个月" in December gives January of the next
                // year, and "上个月" in January gives December of the previous year.
                month += 1;
                if (month > 12) { month = 1; year += 1; }
            }
            else if (parts[0].contains("上个"))
            {
                month -= 1;
                if (month < 1) { month = 12; year -= 1; }
            }
            else
            {
            	int parsedmonth = NumberHelper.transCnNumericToArabic(parts[0]);
                // A negative result means the text was not understood, so today's month stays in
                // place.
                if (parsedmonth >= 0)
                    month = parsedmonth;
            }
            
            // The leap flag is recomputed for any explicitly named month. "这个" keeps the flag
            // taken from today.
            if (indicator && !parts[0].contains("这个"))
                leapMonth = matchesLeapMonth(parts[0], year, month) ? 1 : 0;

            if (parts.length > 1)
            	date_str = parts[1];
        }
        
        //判断是否存在“初”关键字
        if (date_str.contains("初"))
        {
        	// Days written with 初 (such as 初五) are converted from the whole remaining text, not
        	// from a part split off at 日.
        	int numericDay = NumberHelper.transCnNumericToArabic(date_str);
            if (numericDay >= 0)
                day = numericDay;
        }
        else
        {
        	parts = date_str.split("日");
        	if (parts != null && Utils.contains(date_str, "日") )
        	{
        		int numericDay = NumberHelper.transCnNumericToArabic( parts[0] );
                if (numericDay >= 0)
                    day = numericDay;

                if (parts.length > 1)
                {
                    // “日”之后的内容不作处理
                }
        	}
        	else
        	{
        		int numericDay = NumberHelper.transCnNumericToArabic(date_str);
                if (numericDay >= 0)
                    day = numericDay;
        	}
        }

        // The lunar result mutates and returns the DateValue obtained from DateConverter.getToday.
        if (indicator)
        {
        	//更新农历
        	date.year = year;
        	date.month = month;
        	date.day = day;
        	date.valid = (leapMonth != 0);
        }
        else
        {
        	//更新阳历
        	dateFormatter = new DateFormatter();
        	dateFormatter.year = year;
        	dateFormatter.month = month;
        	dateFormatter.day = day;
        }

        // Callers must cast according to indicator: true returns a DateValue, false returns a
        // DateFormatter.
        return indicator ? date : dateFormatter;
    }
    
    /**
     * dateText supplies only the year, and date_str supplies the month and day.
     */
    private static Object resolveDate(boolean indicator, String dateText, String date_str, String formatter)
    {
    	int targetYear = parseYear(dateText);
    	
        return parseDateFields(indicator, targetYear, date_str);
    }
        
    //获得增量日期的字符串表示
    private static String formatDateOffset(int offset, String formatter)
    {
    	Calendar calendar = Calendar.getInstance();
    	
        // Calendar.add rolls over month and year boundaries, and negative offsets move backward.
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(formatter, locale).format(calendar.getTime());
    }

    private static String normalizeDateText(String date_str)
    {
        return date_str
        		.replace("号", "日")
        		.replace("月份", "月");
    }

    private static boolean isWeekdayName(String weekName)
    {
        return weekdayIndex.get(weekName) != null;
    }

    private static String getWeekdayOffsetDate(String weekName, String formatter)
    {
        Integer w = weekdayIndex.get(weekName);
        if (w == null)
            return "";

        int n = getTodayWeekIndex();
        // The offset always lands in 0..6 days ahead. If today is Wednesday (3) and the target is
        // Monday (1), (1 - 3 + 7) % 7 = 5; the same weekday gives 0, which is today.
        int offset = (w - n + 7) % 7;
        return formatDateOffset(offset, formatter);
    }

    /**
     * Returns null when the input is not relative, which tells callers to parse it as an absolute
     * date. Empty input yields "", and "future" or "back" are returned unchanged; callers return
     * any non-null result directly.
     */
    private static String getRelativeDateText(String date_str, String formatter)
    {
        if (Utils.StringIsEmpty(date_str))
        	date_str = "";
        else if (date_str.equalsIgnoreCase("future") || date_str.equalsIgnoreCase("back") )
        {
        	// 保留原值
        }
        else if (isWeekdayName(date_str))
        	date_str = getWeekdayOffsetDate(date_str, formatter);
        else if (Utils.StringIsNumber(date_str) )
        {
            int offset = NumberHelper.parseIntNoException(date_str);
            date_str = formatDateOffset(offset, formatter);
        }
        else
        	date_str = null;

        return date_str;
    }

    public static String getCalendarDate(String date_str, int calendarType)
    {
    	// The input must have its year at positions 0-3, its month at 5-6 and its day at 8-9.
    	String date = CalendarFormatter.formatDate(parseDatePart(date_str,SPLIT_YEAR), parseDatePart(date_str,SPLIT_MONTH), parseDatePart(date_str,SPLIT_DAY), calendarType);
    	
        return date;
    }

     //获取农历日期
    public static String getLunarDateWithYear(boolean indicator, String dateText, String date_str, String formatter )
    {
        // The relative shortcut is only tried in solar mode, so lunar input is always fully
        // parsed.
        if (!indicator)
        {
            String text = getRelativeDateText(date_str, formatter);
            if (text != null) return text;
        }

        DateValue date_value;
        if (indicator)
        {
        	date_value = (DateValue) resolveDate(indicator,dateText, date_str, formatter);
        }
        else
        {
        	DateFormatter df = (DateFormatter) resolveDate(indicator,dateText, date_str, formatter);
        	// A solar parse result is converted to a lunar value before formatting.
        	date_value = DateConverter.toDateValue(df);
        }

        return date_value.formatDate();
    }

    //获取阳历日期
    public static String getSolarDateWithYear(boolean indicator, String dateText, String date_str, String formatter)
    {
    	//处理相对日期
        if (!indicator)
        {
            String text = getRelativeDateText(date_str, formatter);
            if (text != null) return text;
        }

        DateFormatter date_formatter;

        if (indicator)
        {
        	DateValue date  = (DateValue) resolveDate(indicator,dateText, date_str, formatter);
        	// A lunar parse result is converted to solar before it is formatted with the pattern.
        	date_formatter = DateConverter.toDateFormatter(date);
        }
        else
        {
        	date_formatter = (DateFormatter) resolveDate(indicator,dateText, date_str, formatter);
        }

        return date_formatter.formatWithPattern(formatter);
    }

    //获得年份字符串
    public static String getYearFromString(String date_str)
    {
    	int iYear = parseYear(date_str);
        
        return Integer.toString(iYear);
    }

    //判断是否为农历日期
    public static boolean isLunarDate(String date_str)
    {
        // Decides by keyword presence only; nothing is parsed.
        boolean lunar_flag = false;
        
        //判断是否是初+(...)
        if (date_str.contains("初")		 //初+(...)
         || date_str.contains("阴历")	 //阴历?
         || date_str.contains("农历")	 //农历?
         || date_str.contains("正月")
         || date_str.contains("腊月")
         || date_str.contains("冬月")   //冬月
         || date_str.contains("闰")
        )
        {
            lunar_flag = true;
        }

        return lunar_flag;
    }
}
