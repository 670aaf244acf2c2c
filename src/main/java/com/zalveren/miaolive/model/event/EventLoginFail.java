package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventLoginFail {

    private int errNum;
    private String content;

    public int getErrNum() {
        return errNum;
    }

    public String getContent() {
        return content;
    }
}
