/*
 * Apply it with compose; the no-argument constructor passes null, which means no fallback.
 */
package com.tg.base.net.callback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler. Given a default value, a failed request emits that value
 * instead of the error; without one the error passes on to the subscriber.
 */
public class ResponseTransformer<T> implements ObservableTransformer<T, T> {

    private final T defaultValue;

    public ResponseTransformer() {
        this(null);
    }

    public ResponseTransformer(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn moves the subscription, and so the request, to an io thread; this
        // transformer adds no observeOn.
        Observable<T> observable = upstream.subscribeOn(Schedulers.io());
        // onErrorReturnItem rejects a null item, so the fallback is added only when a default was
        // given.
        if (defaultValue != null) {
            observable = observable.onErrorReturnItem(defaultValue);
        }
        return observable;
    }
}
