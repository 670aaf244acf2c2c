/*
 * Mutable pair of an error number and its text; BaseSocket builds it from a nonzero header value
 * of a login reply (1001) and the whole body read as a string, then wraps it in EventLogin 101.
 * The no-argument form leaves errNum 0 and content null.
 */
package com.zalveren.miaolive.model.event;

/**
 * A failed login: errNum is the server's error number, content its text.
 */
public class EventLoginFail {

    private int errNum;
    private String content;

    public EventLoginFail() {
    }

    public EventLoginFail(int errNum, String content) {
        this.errNum = errNum;
        this.content = content;
    }

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
