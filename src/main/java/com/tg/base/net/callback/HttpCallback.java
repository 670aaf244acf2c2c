/*
 * Returning false from onError hands every error to OnError's default accept, which prints it and
 * toasts its message.
 */
package com.tg.base.net.callback;

/**
 * Error callback for requests whose page has no error handling of its own: it handles nothing,
 * so OnError reports every error to the user.
 */
public class HttpCallback implements OnError {

    @Override
    public boolean onError(Throwable throwable) {
        return false;
    }
}
