/*
 * Holds only the one value fixed at construction, so one instance can serve many subscriptions.
 */
package com.tg.base.net.callback;

import io.reactivex.rxjava3.functions.Function;

/**
 * For onErrorReturn: a failed request yields the given default value instead of an error.
 */
public class DefaultValueOnError<T> implements Function<Throwable, T> {

    private final T defaultValue;

    public DefaultValueOnError(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public T apply(Throwable throwable) {
        throwable.printStackTrace();
        // RxJava does not accept a null item here, so defaultValue should be non-null.
        return defaultValue;
    }
}
