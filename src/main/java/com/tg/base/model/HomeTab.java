/*
 * Parcelable home tab: id, name, icon and picture urls, a hot-list position and an online count,
 * plus its pictures in imgList. Only getters are public, so values come from deserialisation or
 * from a Parcel. writeToParcel and the Parcel constructor must keep the same field order, and
 * Anchor carries a HomeTab as a nested Parcelable.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 首页分类. A tab with a position above 0 and pictures in imgList is also shown as a row of the
 * hot list, at that position (1-based).
 */
public class HomeTab implements Parcelable {
    private int tabid;
    private String tabName;
    private String tabIcon;
    private String tabImgNew;
    private int position;
    private int onlineNum;
    /**
     * Starts empty, so a freshly built tab has no pictures and does not meet the hot-list rule
     * above.
     */
    private ArrayList<AdListphoto> imgList = new ArrayList<>();

    public HomeTab() {
    }

    /**
     * The cast below is unchecked because readSerializable returns Serializable; the element type
     * relies on writeToParcel having written an ArrayList of AdListphoto.
     */
    @SuppressWarnings("unchecked")
    protected HomeTab(Parcel in) {
        tabid = in.readInt();
        tabName = in.readString();
        tabIcon = in.readString();
        tabImgNew = in.readString();
        position = in.readInt();
        onlineNum = in.readInt();
        imgList = (ArrayList<AdListphoto>) in.readSerializable();
    }

    public int getTabid() {
        return tabid;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * The tab's icon url (gift panel tabs show it in place of the name when set).
     */
    public String getTabIcon() {
        return tabIcon;
    }

    public String getTabImgNew() {
        return tabImgNew;
    }

    public int getPosition() {
        return position;
    }

    /**
     * How many of the tab's anchors are live now.
     */
    public int getOnlineNum() {
        return onlineNum;
    }

    public ArrayList<AdListphoto> getImgList() {
        return imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The write order must match the read order of HomeTab(Parcel).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabid);
        dest.writeString(tabName);
        dest.writeString(tabIcon);
        dest.writeString(tabImgNew);
        dest.writeInt(position);
        dest.writeInt(onlineNum);
        // The whole list is written as one Serializable, which works because both ArrayList and
        // AdListphoto are Serializable.
        dest.writeSerializable(imgList);
    }

    public static final Creator<HomeTab> CREATOR = new Creator<HomeTab>() {
        @Override
        public HomeTab createFromParcel(Parcel in) {
            return new HomeTab(in);
        }

        @Override
        public HomeTab[] newArray(int size) {
            return new HomeTab[size];
        }
    };
}
