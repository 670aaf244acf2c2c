/*
 * A serializable record of a user index and image, the previous and next anchor ids, and a
 * sharer's index and nickname. Only userIdx and imgUrl have setters, so code can build or patch
 * those two while the rest keeps the values that were loaded.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserEnterInfo implements java.io.Serializable {

    private int userIdx;
    private String imgUrl;
    private int nextAnchorId;
    private int shareUserIdx;
    private String shareNickName;
    private int previousAnchorId;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNextAnchorId() {
        return nextAnchorId;
    }

    public int getShareUserIdx() {
        return shareUserIdx;
    }

    public String getShareNickName() {
        return shareNickName;
    }

    public int getPreviousAnchorId() {
        return previousAnchorId;
    }
}
