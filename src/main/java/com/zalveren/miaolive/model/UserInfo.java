/*
 * A serializable aggregate of a user's profile parts: the base and other blocks, family, label,
 * photo list, VIP info, lucky-idx info and fan-group info. Each part is a plain reference that
 * stays null when the JSON lacks it. For this reason UserCard checks userBase, userOther and
 * familyInfo before reading them. getUserPhotos returns the stored list itself.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserInfo implements java.io.Serializable {

    private UserOther userOther;
    private UserBase userBase;
    private FamilyInfo familyInfo;
    private String userLabel;
    private List<UserPhoto> userPhotos;
    private VipInfo vipInfo;
    private LuckyIdxInfo luckyIdxInfo;
    private FansGroupInfo fgBaseInfo;

    public UserOther getUserOther() {
        return userOther;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public List<UserPhoto> getUserPhotos() {
        return userPhotos;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public LuckyIdxInfo getLuckyIdxInfo() {
        return luckyIdxInfo;
    }

    public FansGroupInfo getFgBaseInfo() {
        return fgBaseInfo;
    }
}
