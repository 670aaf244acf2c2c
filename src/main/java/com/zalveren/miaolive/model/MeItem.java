/*
 * Describes one row of the me page, built in code. The three-argument constructor leaves backResId
 * 0, and the four-argument one chains to it and then sets the background.
 */
package com.zalveren.miaolive.model;

import com.tg.base.base.MultiTypeItem;

/**
 * An entry of the me page: its title, icon, what it opens (type) and, for the shop row, its
 * background. vipDay is the days of membership left, shown on the member row (type 1).
 */
public class MeItem implements MultiTypeItem {

    private int iconId;
    private String title;
    private int backResId;
    private int type;
    private int vipDay;

    public MeItem(String title, int iconId, int type) {
        this.title = title;
        this.iconId = iconId;
        this.type = type;
    }

    public MeItem(String title, int iconId, int type, int backResId) {
        this(title, iconId, type);
        this.backResId = backResId;
    }

    public int getIconId() {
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

    /**
     * vipDay is the only field that can change after construction. It stays 0 until this setter is
     * called.
     */
    public void setVipDay(int vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * Every entry uses the one row layout the me adapter registers.
     */
    @Override
    public int getItemType() {
        // The constant 0 ignores type, so rows that open different things still share one view
        // type.
        return 0;
    }
}
