/*
 * Stand-in for EasyPhotos (album and camera, not served by the registry): a screen with no view
 * that hands back at once, under EasyPhotos.RESULT_PHOTOS, the newest files in the device's
 * pictures folder (Environment DIRECTORY_PICTURES) of the kind asked for (images, or the filter
 * type such as "video"), up to the count asked. Nothing is drawn, taken or fetched. With no such
 * file the result is RESULT_CANCELED. Must be declared in the app's manifest.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "easyPhotosCount";
    public static final String EXTRA_FILTER = "easyPhotosFilter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        String filter = getIntent().getStringExtra(EXTRA_FILTER);
        String kind = filter == null ? "image" : filter;

        // Only the top level of this one folder is listed and subfolders are not searched, while
        // the EasyPhotos album gathers media from the whole MediaStore.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            // newest first, as an album lists them
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                if (photos.size() >= count) {
                    break;
                }
                String type = mimeType(file);
                if (file.isFile() && type != null && type.startsWith(kind)) {
                    photos.add(toPhoto(file, type));
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        switch (name.substring(dot + 1).toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            default:
                return null;
        }
    }

    private static Photo toPhoto(File file, String type) {
        int width = 0;
        int height = 0;
        if (type.startsWith("image")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            width = Math.max(bounds.outWidth, 0);
            height = Math.max(bounds.outHeight, 0);
        }
        return new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath(),
                file.lastModified(), width, height, file.length(), 0, type);
    }
}
