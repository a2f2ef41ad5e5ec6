/*
 * Treats null and empty collections alike, so callers need only one check.
 */
package com.sollabex.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class HotelUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
