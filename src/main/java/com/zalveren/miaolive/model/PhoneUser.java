/*
 * Read-only account values parsed from a reply: area id, user id, password, an int idx and phone.
 * The ids are strings, while idx is an int.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PhoneUser {

    private String areaId;
    private String userId;
    private String password;
    private int idx;
    private String phone;

    public String getAreaId() {
        return areaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public int getIdx() {
        return idx;
    }

    public String getPhone() {
        return phone;
    }
}
