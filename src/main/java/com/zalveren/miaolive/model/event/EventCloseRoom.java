package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventCloseRoom {

    private boolean close;
    private int type;

    public boolean isClose() {
        return close;
    }

    public int getType() {
        return type;
    }
}
