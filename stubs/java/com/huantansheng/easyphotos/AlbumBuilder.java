/*
 * Stand-in for EasyPhotos (album and camera, not served by the registry): the settings of one
 * album or camera request, and its start, whose result reaches the Activity's or the Fragment's
 * onActivityResult. Written from this project's callers.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private int count = 1;
    private String filter;

    AlbumBuilder(Activity activity, Fragment fragment, boolean camera) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
    }

    /** The authority the camera would write its file through; the stand-in writes no file. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /** The most files to hand back. */
    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    /** Only files of this kind, e.g. "video"; images when not set. */
    public AlbumBuilder filter(String... types) {
        // Only the first type is kept; EasyPhotos filters by every type given.
        filter = types != null && types.length > 0 ? types[0] : null;
        return this;
    }

    public void start(int requestCode) {
        Context context = activity != null ? activity : fragment.requireContext();
        Intent intent = new Intent(context, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, camera ? 1 : count);
        intent.putExtra(EasyPhotosActivity.EXTRA_FILTER, filter);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
