/*
 * Unchecked exception for a request that succeeded but returned an empty result; its message is
 * "no data" unless another is given.
 */
package com.zalveren.miaolive.net.exception;

/**
 * A request succeeded but brought nothing to show (an empty page).
 */
public class NoDataException extends RuntimeException {

    public NoDataException() {
        super("no data");
    }

    public NoDataException(String message) {
        super(message);
    }
}
