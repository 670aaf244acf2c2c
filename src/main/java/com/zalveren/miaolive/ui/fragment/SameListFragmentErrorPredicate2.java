/*
 * Has the same shape as the online-error adapter for SameListFragment. Failures go with the
 * fragment to isListErrorHandled, and its boolean is returned.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SameListFragmentErrorPredicate2 implements OnError {
    public final SameListFragment fragment;

    public SameListFragmentErrorPredicate2(SameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return SameListFragment.isListErrorHandled(this.fragment, e);
    }
}
