/*
 * Immutable reply pair; BaseSocket builds it with nStatus 1 when the server's header value is 0
 * and 0 otherwise, and nGender from the body's first int.
 */
package com.zalveren.miaolive.model.event;

/**
 * The server's answer to a gender change: nStatus 1 means done, nGender is the new gender.
 */
public class EventModifyGender {

    private int nStatus;
    private int nGender;

    public EventModifyGender(int nStatus, int nGender) {
        this.nStatus = nStatus;
        this.nGender = nGender;
    }

    public int getnStatus() {
        return nStatus;
    }

    public int getnGender() {
        return nGender;
    }
}
