/*
 * Stand-in for EasyPhotos (album and camera, not served by the registry): the album and the
 * camera are a device, so both start ui.EasyPhotosActivity, which draws and fetches nothing: it
 * hands back, under RESULT_PHOTOS, the media files already in the device's pictures folder.
 * Written from this project's callers.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** Result extra: ArrayList<Photo>. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, null, true);
    }

    public static AlbumBuilder createCamera(Fragment fragment) {
        return new AlbumBuilder(null, fragment, true);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera,
                                           ImageEngine imageEngine) {
        // isShowCamera and imageEngine are ignored here; EasyPhotos shows a camera tile and loads
        // thumbnails through the engine.
        return new AlbumBuilder(activity, null, false);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment, false);
    }
}
