/*
 * Describes one row of a fans list: the user and real user indexes, name, picture, a gender flag,
 * two levels, myState and eachFans; only eachFans can be changed after loading.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Fans {

    private int userIdx;
    private String anchorName;
    private int eachFans;
    private int myState;
    private String smallPic;
    /**
     * boy is a boolean, so Gson expects JSON true or false here; a number such as 1 makes parsing
     * fail.
     */
    private boolean boy;
    private int level;
    private int gradeLevel;
    private int realuIdx;

    public int getUserIdx() {
        return userIdx;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getEachFans() {
        return eachFans;
    }

    public void setEachFans(int eachFans) {
        this.eachFans = eachFans;
    }

    public int getMyState() {
        return myState;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public boolean isBoy() {
        return boy;
    }

    public int getLevel() {
        return level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getRealuIdx() {
        return realuIdx;
    }
}
