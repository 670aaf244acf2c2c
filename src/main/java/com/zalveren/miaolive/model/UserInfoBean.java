package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserInfoBean {

    private int itemType;
    private String title;
    private String content;
    private UserInfo userInfo;
    private List<Guard> rankInfo;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Guard> getRankInfo() {
        return rankInfo;
    }
}
