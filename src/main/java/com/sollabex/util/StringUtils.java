/*
 * Holds a mainland mobile number check and the current time.
 */
package com.sollabex.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: eleven digits in all and nothing else.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为 11 位手机号码 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 当前时间（毫秒） */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }
}
