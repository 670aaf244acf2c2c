package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventBindPhone {

    private String messageTip;

    public String getMessageTip() {
        return messageTip;
    }
}
