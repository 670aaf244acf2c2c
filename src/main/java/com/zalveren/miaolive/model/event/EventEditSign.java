package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventEditSign {

    private boolean success;
    private String sign;

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }
}
