/*
 * Parcelable so PhotoListActivity can carry it as an intent extra. writeToParcel and the Parcel
 * constructor write and read the one int in the same order, and any added field must keep both in
 * step.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crop request for a picked photo: a centred square cut, scaled to size x size pixels.
 */
public class Crop implements Parcelable {

    /**
     * Side of the output square in pixels. PhotoListActivity skips cropping when it is 0 or less.
     */
    private final int size;

    public Crop(int size) {
        this.size = size;
    }

    protected Crop(Parcel in) {
        size = in.readInt();
    }

    public int getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Crop> CREATOR = new Creator<Crop>() {
        @Override
        public Crop createFromParcel(Parcel in) {
            return new Crop(in);
        }

        @Override
        public Crop[] newArray(int size) {
            return new Crop[size];
        }
    };
}
