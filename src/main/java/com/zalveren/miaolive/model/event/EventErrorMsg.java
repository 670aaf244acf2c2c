package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventErrorMsg {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
