/*
 * Immutable reply event; BaseSocket builds it with success true when the server's header value is
 * 0, reading the nickname from a 64-byte field of the body.
 */
package com.zalveren.miaolive.model.event;

/**
 * The server's answer to a change of the nickname; on success nick is the new value.
 */
public class EventEditNick {

    private boolean success;
    private String nick;

    public EventEditNick(boolean success, String nick) {
        this.success = success;
        this.nick = nick;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getNick() {
        return nick;
    }
}
