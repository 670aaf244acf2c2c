package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventModifyGender {

    private int nStatus;
    private int nGender;

    public int getnStatus() {
        return nStatus;
    }

    public int getnGender() {
        return nGender;
    }
}
