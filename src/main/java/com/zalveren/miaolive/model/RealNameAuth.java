/*
 * Filled from a reply or built locally with the two-argument constructor; after construction, only
 * status can change.
 */
package com.zalveren.miaolive.model;

/**
 * The real-name check state of the account.
 */
public class RealNameAuth {

    private String realName;
    private int status;
    private boolean realNameAuth;
    private String idNum;

    public RealNameAuth() {
    }

    /**
     * Builds a local state from an id number and the checked flag; realName stays null and status
     * 0.
     */
    public RealNameAuth(String idNum, boolean realNameAuth) {
        this.idNum = idNum;
        this.realNameAuth = realNameAuth;
    }

    public String getRealName() {
        return realName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public String getIdNum() {
        return idNum;
    }
}
