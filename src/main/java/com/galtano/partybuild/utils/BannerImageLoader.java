/*
 * Displays each banner image through Glide: the path object is parsed as a URI, the memory cache
 * is skipped, disk caching keeps all data, and a placeholder shows until loading finishes.
 */
package com.galtano.partybuild.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sollabex.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other type throws ClassCastException here.
        Uri imgUri = Uri.parse((String) path);
        Glide.with(context)
                .asDrawable()
                .skipMemoryCache(true)
                .dontAnimate()
                .apply(new RequestOptions().placeholder(R.mipmap.party_default_place_holder)
                        .priority(Priority.HIGH)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(imgUri)
                .into(imageView);
    }
}
