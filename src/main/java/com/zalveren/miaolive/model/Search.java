/*
 * Holds one search result: the user's picture, nickname, gender, levels and sign, plus liveType,
 * room id, server id and user idx, read through getters only.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Search {

    private String smallPic;
    private String nickname;
    /**
     * searchType and liveType are raw ints; this class gives no names to their values.
     */
    private int searchType;
    private int gender;
    private int level;
    private int gradeLevel;
    private String sign;
    private int liveType;
    /**
     * roomid and serverid are lowercase while userIdx is camelCase; Gson maps by exact field name,
     * so each spelling must match its JSON key.
     */
    private int roomid;
    private int serverid;
    private int userIdx;

    public String getSmallPic() {
        return smallPic;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getSign() {
        return sign;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
