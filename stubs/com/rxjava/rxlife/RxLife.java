package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife's com.rxjava.rxlife.RxLife (RxJava 3): converters for
 * {@code observable.to(RxLife.toMain(owner))}; toMain also moves the results to the main thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(owner));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(View view) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(view));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), Scope.of(owner));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(View view) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), Scope.of(view));
    }
}
