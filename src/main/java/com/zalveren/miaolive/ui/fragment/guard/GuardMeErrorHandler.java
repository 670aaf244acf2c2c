/*
 * Singleton OnError callback that hands every error to GuardMeFragment.handleError and returns
 * whatever that method decides.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.tg.base.net.callback.OnError;

public final class GuardMeErrorHandler implements OnError {

    public static final GuardMeErrorHandler INSTANCE = new GuardMeErrorHandler();

    private GuardMeErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return GuardMeFragment.handleError(throwable);
    }
}
