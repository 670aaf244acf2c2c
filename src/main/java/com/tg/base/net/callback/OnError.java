/*
 * Functional interface: an implementation writes only onError, and accept, which RxJava calls on
 * failure, routes through OnError$_CC to it.
 */
package com.tg.base.net.callback;



import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer for request subscriptions. onError returns true when it handled the error itself;
 * on false the error's message, if any, is shown as a toast.
 */
public interface OnError extends Consumer<Throwable> {

    boolean onError(Throwable throwable) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }
}
