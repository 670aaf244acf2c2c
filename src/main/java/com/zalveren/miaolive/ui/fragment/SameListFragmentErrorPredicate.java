/*
 * Keeps a SameListFragment and routes each OnError throwable, together with it, to
 * SameListFragment.isOnlineErrorHandled. That boolean is returned as the callback's answer.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SameListFragmentErrorPredicate implements OnError {
    public final SameListFragment fragment;

    public SameListFragmentErrorPredicate(SameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return SameListFragment.isOnlineErrorHandled(this.fragment, e);
    }
}
