/*
 * Converts timestamps in the "yyyy-MM-dd HH:mm:ss" pattern into display strings of five shapes.
 * Each public method parses its input with the one shared source format, then formats it with a
 * target format it creates on every call. A failed parse prints the stack trace and returns an
 * empty string instead of throwing.
 */
package com.galtano.partybuild.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    private static final String FORMAT_1 = "yyyy年MM月dd日";
    private static final String FORMAT_2 = "yyyy-MM-dd";
    private static final String FORMAT_SOURCE = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_3 = "yyyy年MM月dd日 HH:mm";
    private static final String FORMAT_5 = "yyyy年MM月dd日 HH:mm:ss";
    /**
     * Parse pattern for all five methods; input must start with date and time in this shape.
     */
    private static final SimpleDateFormat SOURCE_DATE_FORMAT = new SimpleDateFormat(FORMAT_SOURCE, Locale.CHINA);
    private static final String FORMAT_4 = "yyyy年MM月";

    /**
     * Keeps only year, month and day, written with the Chinese 年/月/日 markers.
     */
    public static String formatDate(String source) {
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(FORMAT_1, Locale.CHINA);
        try {
            return targetDateFormat.format(SOURCE_DATE_FORMAT.parse(source));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Output keeps year, month and day, separated by dashes.
     */
    public static String formatDateYM1(String source) {
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(FORMAT_2, Locale.CHINA);
        try {
            return targetDateFormat.format(SOURCE_DATE_FORMAT.parse(source));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps year and month only, dropping day and time.
     */
    public static String formatDateYM2(String source) {
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(FORMAT_4, Locale.CHINA);
        try {
            return targetDateFormat.format(SOURCE_DATE_FORMAT.parse(source));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps date, hours and minutes; seconds are dropped.
     */
    public static String formatTime(String source) {
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(FORMAT_3, Locale.CHINA);
        try {
            return targetDateFormat.format(SOURCE_DATE_FORMAT.parse(source));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as formatTime but keeps seconds.
     */
    public static String formatTimeSS(String source) {
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(FORMAT_5, Locale.CHINA);
        try {
            return targetDateFormat.format(SOURCE_DATE_FORMAT.parse(source));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
