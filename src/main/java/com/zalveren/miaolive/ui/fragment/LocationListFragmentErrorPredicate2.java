/*
 * Works like the list-error adapter for LocationListFragment and differs only in its target.
 * Failures go with the fragment to onSameCityError, whose boolean is returned.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LocationListFragmentErrorPredicate2 implements OnError {
    public final LocationListFragment fragment;

    public LocationListFragmentErrorPredicate2(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return LocationListFragment.onSameCityError(this.fragment, e);
    }
}
