/*
 * Immutable reply event; BaseSocket builds it with success true when the server's header value is
 * 0, reading the signature from a 256-byte field of the body.
 */
package com.zalveren.miaolive.model.event;

/**
 * The server's answer to a change of the signature; on success sign is the new value.
 */
public class EventEditSign {

    private boolean success;
    private String sign;

    public EventEditSign(boolean success, String sign) {
        this.success = success;
        this.sign = sign;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }
}
