/*
 * Parcelable so PhotoListActivity can return it in a parcelable list extra. path is written with
 * writeString and read with readString, so a null path survives the round trip.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo: the path of its (cropped) image file.
 */
public class PhotoItem implements Parcelable {

    /**
     * Absolute path of the JPEG that PhotoListActivity wrote in the app's cache directory.
     */
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    protected PhotoItem(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
