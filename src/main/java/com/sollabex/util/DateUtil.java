/*
 * Shifts and reformats dates with new SimpleDateFormat instances in the default time zone. convert
 * parses a full date-time and prints it again in a shorter pattern.
 */
package com.sollabex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /** millis 所在日期加上 day 天，格式 yyyy-MM-dd */
    public static String getNextDay(long millis, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Adding to DAY_OF_MONTH carries over into months and years, and a negative day goes back.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /** yyyy-MM-dd HH:mm:ss → MM-dd */
    public static String ymdhms2Md(String ymdhms) {
        return convert(ymdhms, "MM-dd");
    }

    /** yyyy-MM-dd HH:mm:ss → HH:mm */
    public static String ymdhms2HM(String ymdhms) {
        return convert(ymdhms, "HH:mm");
    }

    private static String convert(String ymdhms, String pattern) {
        if (ymdhms == null) {
            // null becomes an empty string instead of failing.
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(ymdhms);
            return format(pattern, date);
        } catch (ParseException e) {
            // Text that is not a full date-time is returned unchanged, so a bad value is shown as
            // it came.
            return ymdhms;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
