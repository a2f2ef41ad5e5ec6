/*
 * Stand-in for EasyPhotos (album and camera, not served by the registry): one picked media
 * file, handed back in the result intent under EasyPhotos.RESULT_PHOTOS. Written from this
 * project's callers.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked media record that travels between screens as a Parcelable; writeToParcel and the Parcel
 * constructor must keep the same field order, which CREATOR relies on to rebuild it.
 */
public class Photo implements Parcelable {

    public String name;
    public Uri uri;
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public long duration;
    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String type;

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size,
                 long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
