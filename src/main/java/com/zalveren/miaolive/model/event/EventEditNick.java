package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventEditNick {

    private boolean success;
    private String nick;

    public boolean isSuccess() {
        return success;
    }

    public String getNick() {
        return nick;
    }
}
