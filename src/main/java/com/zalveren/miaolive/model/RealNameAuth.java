package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RealNameAuth {

    private String realName;
    private int status;
    private boolean realNameAuth;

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
}
