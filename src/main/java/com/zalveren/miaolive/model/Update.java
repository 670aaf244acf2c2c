/*
 * Holds the result of an update check: whether an update is needed, whether it is forced, the
 * notes and the Android download URL. As a Parcelable it can be placed in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, or the
 * values come back shifted into the wrong fields.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Update implements Parcelable {

    private boolean needUpdate;
    private String updateInfo;
    private boolean forceUpdate;
    private String androidUrl;

    public Update() {
    }

    protected Update(Parcel in) {
        // Each boolean travels as a single byte, and any nonzero byte reads back as true.
        needUpdate = in.readByte() != 0;
        updateInfo = in.readString();
        forceUpdate = in.readByte() != 0;
        androidUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates the
     * array, so its entries start as null.
     */
    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needUpdate ? 1 : 0));
        dest.writeString(updateInfo);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(androidUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
