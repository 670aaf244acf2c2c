/*
 * Keeps a LocationListFragment and sends each OnError throwable, together with it, to
 * LocationListFragment.onListError. Whatever boolean that returns is passed back.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LocationListFragmentErrorPredicate implements OnError {
    public final LocationListFragment fragment;

    public LocationListFragmentErrorPredicate(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return LocationListFragment.onListError(this.fragment, e);
    }
}
