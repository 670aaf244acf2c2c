package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserCard {

    private int idx;
    private int level;
    private int fansNum;
    private int anchorLevel;
    private long catFood;
    private long consumption;
    private int gradeLevel;
    private String imageUrl;
    private String nick;
    private boolean male;
    private String sign;
    private int starLevel;
    private int voiceLevel;
    private int isSign;
    private String userLabel;
    private FansGroupInfo fgBaseInfo;
    private String familyName;
    private int areaId;

    public int getIdx() {
        return idx;
    }

    public int getLevel() {
        return level;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getCatFood() {
        return catFood;
    }

    public long getConsumption() {
        return consumption;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNick() {
        return nick;
    }

    public boolean isMale() {
        return male;
    }

    public String getSign() {
        return sign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getVoiceLevel() {
        return voiceLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public FansGroupInfo getFgBaseInfo() {
        return fgBaseInfo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getAreaId() {
        return areaId;
    }
}
