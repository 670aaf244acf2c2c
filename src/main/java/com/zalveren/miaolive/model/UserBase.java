/*
 * A serializable, read-only block of a user's basic profile: index, anchor name, big and small
 * pictures, level, gender code, sign and grade level. UserCard copies most of these values,
 * reading gender 1 as male.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserBase implements java.io.Serializable {

    private int userIdx;
    private String bigPic;
    private String anchorName;
    private int level;
    private int gender;
    private String sign;
    private String smallPic;
    /**
     * A string id kept apart from the int userIdx; this class does not link the two.
     */
    private String userId;
    private int gradeLevel;

    public int getUserIdx() {
        return userIdx;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getUserId() {
        return userId;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }
}
