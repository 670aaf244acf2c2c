/*
 * Its fixed message is non-empty, so an OnError that returns false shows it as a toast.
 */
package com.tg.base.net.exception;

/**
 * Thrown where a successful response holds no items, so that an empty page takes the error path
 * instead of being shown as an empty list.
 */
public class EmptyDataException extends Exception {

    public EmptyDataException() {
        super("empty data");
    }
}
