/*
 * Single stateless OnError INSTANCE that hands each throwable to
 * RealNameDialogFragment.onAuthError and returns that method's boolean unchanged. The private
 * constructor blocks other instances.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class RealNameDialogFragmentErrorPredicate implements OnError {
    public static final RealNameDialogFragmentErrorPredicate INSTANCE = new RealNameDialogFragmentErrorPredicate();

    private RealNameDialogFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return RealNameDialogFragment.onAuthError(e);
    }
}
