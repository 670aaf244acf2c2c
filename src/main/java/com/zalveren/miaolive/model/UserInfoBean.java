/*
 * A row model for a multi-item adapter. It holds a title, an array of texts, a UserInfo and a
 * Guard rank list, all read-only.
 */
package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A row of the anchor detail list; itemType picks its layout. content holds the row's texts
 * (type 4: likes, then dislikes).
 */
public class UserInfoBean implements MultiItemEntity {

    private int itemType;
    private String title;
    private String[] content;
    private UserInfo userInfo;
    private List<Guard> rankInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String[] getContent() {
        // Never returns null: a missing array becomes a fresh empty array, so callers can read its
        // length without a null check. Anything written into that fresh array is not kept.
        return content == null ? new String[0] : content;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Guard> getRankInfo() {
        return rankInfo;
    }
}
