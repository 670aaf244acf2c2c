/*
 * Holds four photo strings as separate fields, szPhoto0 to szPhoto3, not as an array, so code that
 * walks them must call each getter in order. Any of the four may be null when unset, and nothing
 * here checks the count or fills gaps.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrTopPhotos {

    private String szPhoto0;
    private String szPhoto1;
    private String szPhoto2;
    private String szPhoto3;

    public String getSzPhoto0() {
        return szPhoto0;
    }

    public void setSzPhoto0(String szPhoto0) {
        this.szPhoto0 = szPhoto0;
    }

    public String getSzPhoto1() {
        return szPhoto1;
    }

    public void setSzPhoto1(String szPhoto1) {
        this.szPhoto1 = szPhoto1;
    }

    public String getSzPhoto2() {
        return szPhoto2;
    }

    public void setSzPhoto2(String szPhoto2) {
        this.szPhoto2 = szPhoto2;
    }

    public String getSzPhoto3() {
        return szPhoto3;
    }

    public void setSzPhoto3(String szPhoto3) {
        this.szPhoto3 = szPhoto3;
    }
}
