/*
 * Converts between millisecond timestamps and date strings in the default time zone, using a new
 * formatter on each call.
 */
package com.sollabex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳互转：withTime 为 true 时格式 yyyy-MM-dd HH:mm，否则 yyyy-MM-dd
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static long str2Long(String dateStr, boolean withTime) {
        try {
            return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA)
                    .parse(dateStr).getTime();
        } catch (ParseException e) {
            // An unparsable string gives 0, which callers cannot tell apart from the epoch. For
            // example, a date without its time fails when withTime is true. A date with a time
            // still parses when withTime is false, because the extra text is ignored.
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean withTime) {
        return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA)
                .format(new Date(timestamp));
    }
}
