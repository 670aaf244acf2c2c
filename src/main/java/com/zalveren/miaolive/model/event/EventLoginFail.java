package com.zalveren.miaolive.model.event;

/**
 * A failed login: errNum is the server's error number, content its text.
 */
public class EventLoginFail {

    private int errNum;
    private String content;

    public EventLoginFail(int errNum, String content) {
        this.errNum = errNum;
        this.content = content;
    }

    public int getErrNum() {
        return errNum;
    }

    public String getContent() {
        return content;
    }
}
