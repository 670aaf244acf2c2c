/*
 * Built in code, not from JSON: the constructor fixes all three values, and nothing changes them
 * later.
 */
package com.zalveren.miaolive.model;

/**
 * A ranking entry of the discovery page: its icon, its title (string resources) and the ranking
 * type it opens.
 */
public class FindRank {

    private int iconRes;
    private int rankTitleRes;
    private int type;

    public FindRank(int iconRes, int rankTitleRes, int type) {
        this.iconRes = iconRes;
        this.rankTitleRes = rankTitleRes;
        this.type = type;
    }

    /**
     * Returns iconRes; the getter's name differs from the field's name.
     */
    public int getRankIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }

    public int getRankTitleRes() {
        return rankTitleRes;
    }
}
