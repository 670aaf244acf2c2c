/*
 * Holds an IDNameSubmitFragment and routes each OnError throwable, together with it, to
 * IDNameSubmitFragment.onSignError. That call's boolean is returned directly.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class IDNameSubmitFragmentErrorPredicate implements OnError {
    public final IDNameSubmitFragment fragment;

    public IDNameSubmitFragmentErrorPredicate(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return IDNameSubmitFragment.onSignError(this.fragment, e);
    }
}
