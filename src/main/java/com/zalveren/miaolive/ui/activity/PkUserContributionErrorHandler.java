/*
 * Single shared, stateless handler that forwards every request error to
 * PkUserContributionActivity.onRequestError. Its onError declares no checked exception, unlike
 * several sibling handlers.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class PkUserContributionErrorHandler implements OnError {
    public static final PkUserContributionErrorHandler INSTANCE;

    static {
        PkUserContributionErrorHandler pkUserContributionErrorHandler = new PkUserContributionErrorHandler();
        INSTANCE = pkUserContributionErrorHandler;
    }

    private PkUserContributionErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
    return PkUserContributionActivity.onRequestError(th);
    }
}
