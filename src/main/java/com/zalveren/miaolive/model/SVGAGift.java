package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift animation to play; made from the received gift.
 */
public class SVGAGift implements Parcelable {

    private int fromIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private int toIdx;
    private String toName;
    private int id;
    private int count;
    private int type;
    private String name;
    private String url;
    private String fromHead;
    private String toHead;

    public SVGAGift() {
    }

    public SVGAGift(Gift gift) {
        this.fromIdx = gift.getFromUserIdx();
        this.fromName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.fromGrandLevel = gift.getFromGrandLevel();
        this.toIdx = gift.getToUserIdx();
        this.toName = gift.getToName();
        this.id = gift.getGiftId();
        this.count = gift.getCount();
        this.type = gift.getGiftType();
        this.name = gift.getName();
        this.url = gift.getGiftCartoon();
        this.fromHead = gift.getHeadUrl();
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFromHead() {
        return fromHead;
    }

    public String getToHead() {
        return toHead;
    }

    /** Fields are written and read in declaration order. */
    protected SVGAGift(Parcel in) {
        fromIdx = in.readInt();
        fromName = in.readString();
        fromLevel = in.readInt();
        fromGrandLevel = in.readInt();
        toIdx = in.readInt();
        toName = in.readString();
        id = in.readInt();
        count = in.readInt();
        type = in.readInt();
        name = in.readString();
        url = in.readString();
        fromHead = in.readString();
        toHead = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromIdx);
        dest.writeString(fromName);
        dest.writeInt(fromLevel);
        dest.writeInt(fromGrandLevel);
        dest.writeInt(toIdx);
        dest.writeString(toName);
        dest.writeInt(id);
        dest.writeInt(count);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(fromHead);
        dest.writeString(toHead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SVGAGift> CREATOR = new Creator<SVGAGift>() {
        @Override
        public SVGAGift createFromParcel(Parcel in) {
            return new SVGAGift(in);
        }

        @Override
        public SVGAGift[] newArray(int size) {
            return new SVGAGift[size];
        }
    };
}
