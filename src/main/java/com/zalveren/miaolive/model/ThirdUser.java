/*
 * A read-only reply holding a return code, an account idx, a uid, an area id and a token. None of
 * them has a setter, so each stays exactly as the JSON gave it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ThirdUser {

    private int ret;
    private int idx;
    private String uid;
    private String areaId;
    private String token;

    public int getRet() {
        return ret;
    }

    public int getIdx() {
        return idx;
    }

    public String getUid() {
        return uid;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getToken() {
        return token;
    }
}
