package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Update {

    private boolean needUpdate;
    private String updateInfo;
    private boolean forceUpdate;
    private String androidUrl;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
