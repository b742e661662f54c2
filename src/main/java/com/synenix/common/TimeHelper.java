/*
 * Parses Chinese durations and clock times built from 时, 分 and 秒 markers. Both public methods
 * first normalise the marker words, then split off the hour, minute and second parts in that
 * order, passing the text after each marker on to the next step. Each part is converted with
 * NumberHelper.transCnNumericToArabic. One method returns a total in seconds as a string, the
 * other an HH:MM:SS string.
 */
package com.synenix.common;

import java.util.Locale;

public class TimeHelper {
    /**
     * 点 and 小时 both become 时, and 分钟 becomes 分, so later code only splits on single-character
     * markers.
     */
    private static String normalizeTimeSeparators(String timeString) {
        timeString = timeString.replace("点", "时");
        timeString = timeString.replace("小时", "时");
        timeString = timeString.replace("分钟", "分");

        return timeString;
    }

    /**
     * A bare "半" before or right after the hour marker counts as 30 minutes. "半" as minutes or alone adds
     * 30, read as seconds. Each unit parsed as -1 is skipped. A total of 0 returns "-1", so a zero
     * duration cannot be told from bad input.
     */
    public static String transCnTimeToSeconds(String cnTime) {
        cnTime = normalizeTimeSeparators(cnTime);
        int seconds = 0;

        // For example, "一小时二十分钟" normalises to "一时二十分", adds 1 * 3600, keeps "二十分", adds 20 * 60
        // and returns "4800". When nothing follows 时, split drops the trailing empty part and the
        // text is left unchanged for the later steps.
        String[] hours = cnTime.split("时");
        if (hours != null && Utils.contains(cnTime, "时")) {
            if (hours[0].equalsIgnoreCase("半")) {
                seconds = 30 * 60;
            } else {
                int hr = NumberHelper.transCnNumericToArabic(hours[0]);
                if (hr >= 0) {
                    seconds += hr * 60 * 60;
                }

                if (hours.length > 1) {
                    cnTime = hours[1];
                    if (cnTime.equalsIgnoreCase("半")) {
                        seconds += 30 * 60;
                        cnTime = "";
                    }
                }
            }
        }
        String[] minutes = cnTime.split("分");
        if (minutes != null && Utils.contains(cnTime, "分")) {
            if (minutes[0].equalsIgnoreCase("半")) {
                seconds += 30;
            } else {
                int minute = NumberHelper.transCnNumericToArabic(minutes[0]);
                if (minute >= 0) {
                    seconds += minute * 60;
                }

                if (minutes.length > 1) {
                    cnTime = minutes[1];
                }
            }
        }

        if (cnTime.equalsIgnoreCase("半")) {
            seconds += 30;
        } else {
            String[] secs = cnTime.split("秒");
            if (secs != null && Utils.contains(cnTime, "秒")) {
                int second = NumberHelper.transCnNumericToArabic(secs[0]);
                if (second >= 0) {
                    seconds += second;
                }
            }
        }

        return seconds == 0 ? "-1" : (seconds + "");
    }

    public static String transCnTimeToTime(String cnTime) {
        cnTime = normalizeTimeSeparators(cnTime);
        int h = 0;
        int m = 0;
        int s = 0;

        String[] hours = cnTime.split("时");
        if (hours != null && Utils.contains(cnTime,"时")) {
            h = NumberHelper.transCnNumericToArabic(hours[0]);
            // Hours outside 0..23, including the -1 failure value, fall back to 0. Minutes and
            // seconds below fall back the same way when outside 0..59.
            if (h < 0 || h >= 24) h = 0;

            if (hours.length > 1) {
                cnTime = hours[1];
            }
        }

        // For example, "一点半" becomes "一时半", giving h = 1 and remainder "半", hence "01:30:00".
        // "三分半" leaves "半" after the minute split and gives "00:03:30".
        if (cnTime.equalsIgnoreCase("半")) {
            //如一点半
            m = 30;
        } else {
            String[] minutes = cnTime.split("分");
            if (minutes != null && Utils.contains(cnTime,"分")) {
                if (minutes[0].equalsIgnoreCase("半")) {
                    //如半分
                    m = 30;
                } else {
                    m = NumberHelper.transCnNumericToArabic(minutes[0]);
                    if (m < 0 || m >= 60) m = 0;

                    if (minutes.length > 1) {
                        cnTime = minutes[1];
                    }
                }
            }

            if (!cnTime.equalsIgnoreCase("半")) {
                String[] secs = cnTime.split("秒");
                if (secs != null && Utils.contains(cnTime,"秒")) {
                    s = NumberHelper.transCnNumericToArabic(secs[0]);
                    if (s < 0 || s >= 60) s = 0;
                }
            } else {
                //如三分半
                s = 30;
            }
        }

        String time = new String();
        // Each field is zero-padded to two digits, and the format uses the default locale.
        time = String.format(Locale.getDefault(),"%02d:%02d:%02d", h, m, s);

        return time;
    }
}
