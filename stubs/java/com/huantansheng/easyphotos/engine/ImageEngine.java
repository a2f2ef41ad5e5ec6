/*
 * Stand-in for EasyPhotos (album and camera, not served by the registry): the image loader an
 * album is given to show its pictures (com.sollabex.util.GlideEngine is one). Written from this
 * project's callers.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * The library's engine also declares GIF and bitmap loaders.
     */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
