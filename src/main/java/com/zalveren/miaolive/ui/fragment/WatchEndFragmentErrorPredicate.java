/*
 * Adapts WatchEndFragment.handleFollowError to OnError through one stateless INSTANCE. It forwards
 * each throwable and returns that method's boolean without change.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class WatchEndFragmentErrorPredicate implements OnError {
    public static final WatchEndFragmentErrorPredicate INSTANCE = new WatchEndFragmentErrorPredicate();

    private WatchEndFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return WatchEndFragment.handleFollowError(e);
    }
}
