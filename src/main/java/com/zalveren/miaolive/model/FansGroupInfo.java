/*
 * Serializable holder of a fan group's name, member count, level and flagtype, with plain getters
 * and setters and no logic of its own.
 */
package com.zalveren.miaolive.model;

public class FansGroupInfo implements java.io.Serializable {

    private String fgGroupName; //粉丝团名称
    private int fansCount; //团员数量
    private int fgLevel; //团等级
    private int flagtype;

    public String getFgGroupName() {
        return fgGroupName;
    }

    public void setFgGroupName(String fgGroupName) {
        this.fgGroupName = fgGroupName;
    }

    public int getFgLevel() {
        return fgLevel;
    }

    public void setFgLevel(int fgLevel) {
        this.fgLevel = fgLevel;
    }

    public int getFlagtype() {
        return flagtype;
    }

    public void setFlagtype(int flagtype) {
        this.flagtype = flagtype;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

}
