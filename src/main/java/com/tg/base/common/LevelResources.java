/*
 * Turns a numeric level into drawable or color resource ids, display names and codes. Each method
 * is independent. Most of them special-case the crown levels 30–39 and return a fallback resource
 * or 0 for any other level. The grand-level methods instead group levels into bands of 40, or
 * split a level into decimal digits.
 */
package com.tg.base.common;

import com.tg.base.R;

public class LevelResources {
    /**
     * Levels not listed, including 0 and negatives, fall back to the level1 drawable, so this
     * never returns 0.
     */
    public static int getLevelResource(int level) {
        switch (level) {
            case 1:
                return R.drawable.level1;
            case 11:
                return R.drawable.level11;
            case 15:
                return R.drawable.level15;
            case 30:
                return R.drawable.level30;
            case 31:
                return R.drawable.level31;
            case 32:
                return R.drawable.level32;
            case 34:
                return R.drawable.level34;
            case 35:
                return R.drawable.level35;
            case 36:
                return R.drawable.level9;
            case 39:
                return R.drawable.level39;
            case 130:
                return R.drawable.level130;
            default:
                return R.drawable.level1;
        }
    }

    /**
     * Only five levels have their own icon. Every other level gets the level0 icon.
     */
    public static int getIconChargeResource(int level) {
        switch (level) {
            case 30:
                return R.drawable.icon_charge_level30;
            case 32:
                return R.drawable.icon_charge_level32;
            case 34:
                return R.drawable.icon_charge_level34;
            case 35:
                return R.drawable.icon_charge_level35;
            case 39:
                return R.drawable.icon_charge_level39;
            default:
                return R.drawable.icon_charge_level0;
        }
    }

    /**
     * Any level other than the six listed returns 0, which is not a valid resource id.
     */
    public static int getVipCheckResource(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip_check30;
            case 31:
                return R.drawable.vip_check31;
            case 32:
                return R.drawable.vip_check32;
            case 34:
                return R.drawable.vip_check34;
            case 35:
                return R.drawable.vip_check35;
            case 39:
                return R.drawable.vip_check39;
            default:
                return 0;
        }
    }

    /**
     * Same six levels as getVipCheckResource. Other levels return 0.
     */
    public static int getVipResource(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip30;
            case 31:
                return R.drawable.vip31;
            case 32:
                return R.drawable.vip32;
            case 34:
                return R.drawable.vip34;
            case 35:
                return R.drawable.vip35;
            case 39:
                return R.drawable.vip39;
            default:
                return 0;
        }
    }

    /**
     * Unlisted levels fall back to the user_card_family_name drawable instead of 0.
     */
    public static int getVipTitleResource(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip_title_30;
            case 31:
                return R.drawable.vip_title_31;
            case 32:
                return R.drawable.vip_title_32;
            case 34:
                return R.drawable.vip_title_34;
            case 35:
                return R.drawable.vip_title_35;
            case 39:
                return R.drawable.vip_title_39;
            default:
                return R.drawable.user_card_family_name;
        }
    }

    /**
     * Bands are checked upward in order: exactly 0 gives 0, up to 30 (negatives included) gives
     * level1, 31–45 gives level2, 46–60 gives level3, 61–75 gives level4, and above 75 gives
     * level5. For example, 50 fails the 30 and 45 checks and returns icon_anchor_level3.
     */
    public static int getAnchorIconResource(int level) {
        if (level == 0) {
            return 0;
        }
        if (level <= 30) {
            return R.drawable.icon_anchor_level1;
        }
        if (level <= 45) {
            return R.drawable.icon_anchor_level2;
        }
        if (level <= 60) {
            return R.drawable.icon_anchor_level3;
        }
        if (level <= 75) {
            return R.drawable.icon_anchor_level4;
        }
        return R.drawable.icon_anchor_level5;
    }

    public static int getGrandLevelBackgroundResource(int level) {
        // Nested ternary in steps of 40: up to 40 gives background1, 41–80 gives 2, 81–120 gives
        // 3, 121–160 gives 4, 161–200 gives 5, and above 200 gives 6. For example, 130 passes the
        // 40, 80 and 120 checks but fails the 160 check, so it yields background4.
        return level > 40 ? level > 80 ? level > 120 ? level > 160 ? level > 200 ? R.drawable.grand_level_background6 : R.drawable.grand_level_background5 : R.drawable.grand_level_background4 : R.drawable.grand_level_background3 : R.drawable.grand_level_background2 : R.drawable.grand_level_background1;
    }

    /**
     * Maps a single decimal digit to its drawable. Any value outside 0–9 returns 0.
     */
    private static int getGrandLevelResource(int level) {
        switch (level) {
            case 1:
                return R.drawable.grand_level1;
            case 2:
                return R.drawable.grand_level2;
            case 3:
                return R.drawable.grand_level3;
            case 4:
                return R.drawable.grand_level4;
            case 5:
                return R.drawable.grand_level5;
            case 6:
                return R.drawable.grand_level6;
            case 7:
                return R.drawable.grand_level7;
            case 8:
                return R.drawable.grand_level8;
            case 9:
                return R.drawable.grand_level9;
            case 0:
                return R.drawable.grand_level0;
            default:
                return 0;
        }
    }

    /**
     * Splits the level into decimal digits, most significant first, one drawable per digit. One
     * branch is always taken, so the array holds 1–3 entries. For example, 205 becomes 205/100=2,
     * (205%100)/10=0 and 205%10=5. A negative level gives a single 0 entry, and from 1000 up the
     * first quotient exceeds 9, so the first entry is 0.
     */
    public static int[] getGrandLevelResources(int level) {
        int[] grandLevelResources = {};
        if (level < 10) {
            grandLevelResources = new int[]{getGrandLevelResource(level)};
        } else if (level < 100) {
            grandLevelResources = new int[]{getGrandLevelResource(level / 10), getGrandLevelResource(level % 10)};
        } else if (level >= 100) {
            grandLevelResources = new int[]{getGrandLevelResource(level / 100), getGrandLevelResource((level % 100) / 10), getGrandLevelResource(level % 10)};
        }
        return grandLevelResources;
    }

    public static int getHeadColorGradeResource(int level) {
        // Uses the same 40-step bands as getGrandLevelBackgroundResource. For example, 41 fails
        // only the 80 check and yields head_color_grade_80.
        return level > 40 ? level > 80 ? level > 120 ? level > 160 ? level > 200 ? R.color.head_color_grade_240 : R.color.head_color_grade_200 : R.color.head_color_grade_160 : R.color.head_color_grade_120 : R.color.head_color_grade_80 : R.color.head_color_grade_40;
    }

    /**
     * The six crown levels get their own "_in" drawable. Any level below 30, including 0 and
     * negatives, gets level_liang_low. Levels such as 33 or 36–38, and anything above 39, return
     * 0.
     */
    public static int getLevelInResource(int level) {
        if (level == 30) {
            return R.drawable.level30_in;
        } else if (level == 31) {
            return R.drawable.level31_in;
        } else if (level == 32) {
            return R.drawable.level32_in;
        } else if (level == 34) {
            return R.drawable.level34_in;
        } else if (level == 35) {
            return R.drawable.level35_in;
        } else if (level == 39) {
            return R.drawable.level39_in;
        } else if (level < 30) {
            return R.drawable.level_liang_low;
        }
        return 0;
    }

    /**
     * Like getLevelInResource, but 31 has no entry here and returns 0. Every level below 30 gets
     * the short animation background.
     */
    public static int getLevelAniBgResource(int level) {
        if (level < 30) {
            return R.drawable.level_short_ani_bg;
        } else if (level == 30) {
            return R.drawable.level_30_ani_bg;
        } else if (level == 32) {
            return R.drawable.level_32_ani_bg;
        } else if (level == 34) {
            return R.drawable.level_34_ani_bg;
        } else if (level == 35) {
            return R.drawable.level_35_ani_bg;
        } else if (level == 39) {
            return R.drawable.level_39_ani_bg;
        }
        return 0;
    }

    /**
     * Returns a Chinese display name for the five crown levels. Level 31 and every other value get
     * the default string.
     */
    public static String getCrownName(int level) {
        switch (level) {
            case 30:
                return "蓝色皇冠";
            case 32:
                return "超级皇冠";
            case 34:
                return "钻石皇冠";
            case 35:
                return "王者皇冠";
            case 39:
                return "至尊皇冠";
            default:
                return "未拥有";
        }
    }

    /**
     * Short forms of the same five names, with a default for any other level.
     */
    public static String getCrownShortName(int level) {
        switch (level) {
            case 30:
                return "蓝冠";
            case 32:
                return "超冠";
            case 34:
                return "钻石";
            case 35:
                return "王者";
            case 39:
                return "至尊";
            default:
                return "无";
        }
    }

    /**
     * Codes are returned as strings. 32 and 34 share "13", and 30 falls to the default "9" along
     * with every unlisted level.
     */
    public static String getCrownCode(int level) {
        switch (level) {
            case 32:
                return "13";
            case 34:
                return "13";
            case 35:
                return "14";
            case 39:
                return "15";
            default:
                return "9";
        }
    }

    public static boolean isSpecialLevel(int level) {
        // True for exactly these seven levels. 36 is not included even though getLevelResource
        // maps it.
        return level == 32 || level == 30 || level == 31 || level == 34 || level == 35 || level == 15 || level == 39;
    }
}
