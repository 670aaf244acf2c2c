/*
 * Holds a SuggestFollowDialogFragment so each OnError throwable can be passed, with that fragment,
 * to SuggestFollowDialogFragment.onFollowError. Its boolean is returned without change.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SuggestFollowDialogFragmentErrorPredicate implements OnError {
    public final SuggestFollowDialogFragment fragment;

    public SuggestFollowDialogFragmentErrorPredicate(SuggestFollowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return SuggestFollowDialogFragment.onFollowError(this.fragment, e);
    }
}
