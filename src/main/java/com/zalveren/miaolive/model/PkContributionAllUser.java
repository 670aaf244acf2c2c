/*
 * Holds one contributor per PK side in a single flat object: unprefixed fields for one side and
 * o-prefixed fields for the other, each with a haveData flag, picture, name, long total, level and
 * grade. When a flag is false, that side's other fields stay at null or zero unless the reply sets
 * them.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkContributionAllUser {

    private boolean haveData;
    private boolean oHaveData;
    private String smallPic;
    private String name;
    private long total;
    private int level;
    private int grade;
    private String oSmallPic;
    private String oName;
    private long oTotal;
    private int oLevel;
    private int oGrade;

    public boolean isHaveData() {
        return haveData;
    }

    public boolean isoHaveData() {
        return oHaveData;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getName() {
        return name;
    }

    public long getTotal() {
        return total;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public String getoSmallPic() {
        return oSmallPic;
    }

    public String getoName() {
        return oName;
    }

    public long getoTotal() {
        return oTotal;
    }

    public int getoLevel() {
        return oLevel;
    }

    public int getoGrade() {
        return oGrade;
    }
}
