/*
 * Binds one DiscoveryFragment to an OnError callback. Each failure is forwarded, with that
 * fragment, to DiscoveryFragment.handleLoadError, and its boolean is returned as is.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class DiscoveryFragmentErrorPredicate implements OnError {
    public final DiscoveryFragment fragment;

    public DiscoveryFragmentErrorPredicate(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return DiscoveryFragment.handleLoadError(this.fragment, e);
    }
}
