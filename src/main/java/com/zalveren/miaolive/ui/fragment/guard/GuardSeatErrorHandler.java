/*
 * OnError callback bound to one GuardSeatDialogFragment, passing that fragment and each error to
 * its static handleError and returning the result.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.tg.base.net.callback.OnError;

public final class GuardSeatErrorHandler implements OnError {
    public final GuardSeatDialogFragment fragment;

    public GuardSeatErrorHandler(GuardSeatDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return GuardSeatDialogFragment.handleError(fragment, throwable);
    }
}
