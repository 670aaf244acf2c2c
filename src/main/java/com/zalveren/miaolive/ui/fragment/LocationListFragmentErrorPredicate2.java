package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

/**
 * Same bound fragment as LocationListFragmentErrorPredicate, but each error reaches a separate
 * static handler.
 */
public final class LocationListFragmentErrorPredicate2 implements OnError {
    public final LocationListFragment fragment;

    public LocationListFragmentErrorPredicate2(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return LocationListFragment._lambda$uM4syIZwFZ1zHLxoMC7PZsqrx5o(this.fragment, e);
    }
}
