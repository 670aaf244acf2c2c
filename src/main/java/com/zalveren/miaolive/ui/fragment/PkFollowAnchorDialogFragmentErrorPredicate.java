/*
 * Captures a PkFollowAnchorDialogFragment and a boolean flag fixed at construction. Each throwable
 * is forwarded with both to onLoadAnchorsError and its result returned, so each flag value needs a
 * separate instance.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PkFollowAnchorDialogFragmentErrorPredicate implements OnError {
    public final PkFollowAnchorDialogFragment fragment;
    public final boolean flag;

    public PkFollowAnchorDialogFragmentErrorPredicate(PkFollowAnchorDialogFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final boolean onError(Throwable e) {
        return PkFollowAnchorDialogFragment.onLoadAnchorsError(this.fragment, this.flag, e);
    }
}
