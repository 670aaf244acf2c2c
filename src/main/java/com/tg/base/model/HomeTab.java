package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A home page tab; its banner pictures come in imgList.
 */
public class HomeTab implements Parcelable {

    private String tabName;
    private int tabid;
    private ArrayList<AdListphoto> imgList;
    private int position;
    private String tabImgNew;

    public String getTabName() {
        return tabName;
    }

    public int getTabid() {
        return tabid;
    }

    public ArrayList<AdListphoto> getImgList() {
        return imgList;
    }

    public int getPosition() {
        return position;
    }

    public String getTabImgNew() {
        return tabImgNew;
    }

    /** Fields are written and read in declaration order. */
    protected HomeTab(Parcel in) {
        tabName = in.readString();
        tabid = in.readInt();
        imgList = in.readArrayList(HomeTab.class.getClassLoader());
        position = in.readInt();
        tabImgNew = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeInt(tabid);
        dest.writeList(imgList);
        dest.writeInt(position);
        dest.writeString(tabImgNew);
    }

    @Override
    public int describeContents() {
        return 0;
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
