/*
 * Turns a server image path into a full address by adding the image host in front, unless it is
 * already absolute.
 */
package com.sollabex.util;

import android.text.TextUtils;

import com.sollabex.common.ConstantParser;

/**
 * 图片地址：服务器返回的相对路径加上图片服务器地址
 */
public class ImageUtil {

    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            // Null, empty and absolute addresses pass through unchanged.
            return path;
        }
        return ConstantParser.GRID_IMAGE_HOST + path;
    }
}
