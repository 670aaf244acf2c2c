package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class MeItem {

    private String iconId;
    private String title;
    private int backResId;
    private int type;
    private int vipDay;

    public String getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public int getBackResId() {
        return backResId;
    }

    public int getType() {
        return type;
    }

    public int getVipDay() {
        return vipDay;
    }
}
