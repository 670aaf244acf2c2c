/*
 * Describes one suggested account to follow: its index, nickname and photo, plus a select flag.
 * Only select has a setter, so a list can toggle the choice while the other values stay as they
 * were loaded.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SuggestFollowBean {

    private boolean select;
    private int userIdx;
    private String nickname;
    private String photo;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
