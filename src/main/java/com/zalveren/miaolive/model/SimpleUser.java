/*
 * Holds one saved login as values set in the constructor and read through getters.
 */
package com.zalveren.miaolive.model;

/**
 * An account saved on this device after a login (RedDotManager.saveUser): its uid, the password
 * as the session manager stored it, the user's idx, how it logged in and when.
 */
public class SimpleUser {

    private String uid;
    private String password;
    private int idx;
    private int loginType;
    /**
     * A long; its unit comes from whoever builds the object.
     */
    private long loginTime;

    /**
     * Leaves uid and password null and the numbers at 0.
     */
    public SimpleUser() {
    }

    /**
     * There are no setters, so a changed login needs a new object.
     */
    public SimpleUser(String uid, String password, int idx, int loginType, long loginTime) {
        this.uid = uid;
        this.password = password;
        this.idx = idx;
        this.loginType = loginType;
        this.loginTime = loginTime;
    }

    public String getUid() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    public int getIdx() {
        return idx;
    }

    public int getLoginType() {
        return loginType;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
