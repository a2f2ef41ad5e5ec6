/*
 * Supplies the one loading step EasyPhotos asks of its engine: Glide loads each uri into the given
 * view, using Glide's default caching and sizing.
 */
package com.sollabex.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the EasyPhotos album: it loads the album's pictures with Glide.
 * One shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    /**
     * Private, so the object from getInstance is the only one.
     */
    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
