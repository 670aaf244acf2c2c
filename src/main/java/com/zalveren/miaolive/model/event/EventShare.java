package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventShare {

    public int ShareType;
    private String linkURL;
    private boolean success;
    private String result;
    private int type;

    public String getLinkURL() {
        return linkURL;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
