/*
 * Checked exception that keeps the server's numeric code beside the message; getMessage returns
 * the message as passed in.
 */
package com.tg.base.net.exception;

/**
 * The server answered, but refused the request: it carries the server's code and message.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
