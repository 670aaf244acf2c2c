/*
 * Adapts ActiveCenterFragment.onLoadError to the OnError callback type. Each instance is bound to
 * one fragment at construction and hands that fragment, together with each Throwable, to the
 * static handler. accept is left to OnError$_CC's default.
 */
package com.zalveren.miaolive.im.fragment;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * OnError that passes each error and the captured fragment to
 * ActiveCenterFragment.onLoadError.
 */
public final class ActiveCenterFragmentErrorPredicate implements OnError {
    public final ActiveCenterFragment f$0;

    public ActiveCenterFragmentErrorPredicate(ActiveCenterFragment activeCenterFragment) {
        this.f$0 = activeCenterFragment;
    }

    @Override
    public final boolean onError(Throwable th) {
        // The boolean result is returned unchanged.
        return ActiveCenterFragment.onLoadError(this.f$0, th);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }
}
