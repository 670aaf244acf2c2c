/*
 * Carries one gift animation to play: sender and receiver ids, names and heads, gift id, count,
 * type, name and animation url, plus an optional target seat of the multi-person video room. It is
 * built from a received Gift, after which the caller may mark it for a video seat. It is
 * Parcelable so it can pass between Android components, and the Parcel constructor and
 * writeToParcel must list fields in the same order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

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
    /** Sent to a seat of the multi-person video room; the animation then shrinks onto that seat. */
    private boolean videoSeat;
    private VideoChatSeatInfo videoChatSeatInfo;

    /**
     * Leaves every field at its default: null strings, 0 ints, videoSeat false.
     */
    public SVGAGift() {
    }

    /**
     * Copies the Gift's fields one by one, so gift must not be null; toHead, videoSeat and
     * videoChatSeatInfo are not set here and stay null or false.
     */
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

    public boolean isVideoSeat() {
        return videoSeat;
    }

    public void setVideoSeat(boolean videoSeat) {
        this.videoSeat = videoSeat;
    }

    public VideoChatSeatInfo getVideoChatSeatInfo() {
        return videoChatSeatInfo;
    }

    public void setVideoChatSeatInfo(VideoChatSeatInfo videoChatSeatInfo) {
        this.videoChatSeatInfo = videoChatSeatInfo;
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
        // videoSeat travels as an int, 1 for true and 0 for false, matching the write below.
        videoSeat = in.readInt() != 0;
        // VideoChatSeatInfo's class loader is passed so the nested Parcelable can be rebuilt; a
        // null written by writeParcelable reads back as null.
        videoChatSeatInfo = in.readParcelable(VideoChatSeatInfo.class.getClassLoader());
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
        // Paired with the int read in the Parcel constructor; writing a byte here instead would
        // shift every later read.
        dest.writeInt(videoSeat ? 1 : 0);
        // flags is passed on to the nested seat info, and a null seat info is written as null.
        dest.writeParcelable(videoChatSeatInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild SVGAGift objects from a Parcel.
     */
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
