/*
 * Immutable pair of an error code and its text; BaseSocket posts one when a lottery start (90001)
 * comes back with a nonzero header value.
 */
package com.zalveren.miaolive.model.event;

/**
 * An error code of the server with its text.
 */
public class EventErrorMsg {

    private int code;
    private String msg;

    public EventErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
