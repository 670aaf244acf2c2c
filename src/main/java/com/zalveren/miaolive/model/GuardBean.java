/*
 * Serves as one seat of a guard grid shown by a multi-type list. Seats from the server come from
 * JSON, and code can mark seats by setting viewType and empty. getItemType turns viewType into the
 * row layout. myName and contact can be edited, and the remaining fields are read-only after
 * loading.
 */
package com.zalveren.miaolive.model;

import com.tg.base.base.MultiTypeItem;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardBean implements MultiTypeItem {

    private int viewType;
    /**
     * empty is not tied to viewType; code sets each one on its own.
     */
    private boolean empty;
    private int useridx;
    private int guardRank;
    private int remainTimes;
    private String smallpic;
    private String myName;
    private String contact;
    private int gender;
    private int level;
    private int grade;
    private String guardName;
    private int isStar;
    /**
     * expirationTime is an int as sent; no unit conversion is applied here.
     */
    private int expirationTime;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The seat's view type (1 user, 2 star, 3 add) selects its row layout. Guards from the server
     * carry no view type (0) and are user seats.
     */
    @Override
    public int getItemType() {
        // For example, viewType 0 gives 1, 2 gives 2 and 3 gives 3; any other nonzero value is
        // returned unchanged.
        return viewType == 0 ? 1 : viewType;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getGuardRank() {
        return guardRank;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public String getGuardName() {
        return guardName;
    }

    public int getIsStar() {
        return isStar;
    }

    public int getExpirationTime() {
        return expirationTime;
    }
}
