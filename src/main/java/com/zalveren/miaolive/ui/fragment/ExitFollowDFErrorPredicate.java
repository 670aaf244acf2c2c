/*
 * Adapts ExitFollowDF.onFollowError to OnError. The stateless shared INSTANCE forwards every
 * throwable and returns that method's boolean without change.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class ExitFollowDFErrorPredicate implements OnError {
    public static final ExitFollowDFErrorPredicate INSTANCE = new ExitFollowDFErrorPredicate();

    private ExitFollowDFErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return ExitFollowDF.onFollowError(e);
    }
}
