/*
 * Describes one fans-group entry as read from JSON: the anchor's index and name, a picture and
 * myname, level and grade, a short index, intimacy, a flag type and an invalid state. It has no
 * setters.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FansGroupBean {

    private String smallpic;
    private String myname;
    private int level;
    private int grade;
    private int shortidx;
    /**
     * intimacy arrives as a String, so any arithmetic on it needs parsing first.
     */
    private String intimacy;
    private int invalidstate;
    private int flagtype;
    private String nickname;
    private int anchoridx;

    public String getSmallpic() {
        return smallpic;
    }

    public String getMyname() {
        return myname;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getShortidx() {
        return shortidx;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public int getInvalidstate() {
        return invalidstate;
    }

    public int getFlagtype() {
        return flagtype;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAnchoridx() {
        return anchoridx;
    }
}
