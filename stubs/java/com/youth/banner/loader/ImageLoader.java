/*
 * Replacement for youth Banner 1.x (not served by the registry): shows one banner image (the path
 * given to Banner.setImages) in the page's ImageView. Written from this project's callers.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * This lacks the library's createImageView(Context) hook.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
