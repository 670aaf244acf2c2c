/*
 * Adapts AutoFollowDF.onFollowError to the OnError callback. It passes each throwable straight
 * through and returns that method's boolean unchanged, and the single shared INSTANCE holds no
 * state.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class AutoFollowDFErrorPredicate implements OnError {
    public static final AutoFollowDFErrorPredicate INSTANCE = new AutoFollowDFErrorPredicate();

    private AutoFollowDFErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return AutoFollowDF.onFollowError(e);
    }
}
