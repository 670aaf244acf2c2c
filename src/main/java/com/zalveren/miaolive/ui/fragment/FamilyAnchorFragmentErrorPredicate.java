/*
 * Captures a FamilyAnchorFragment so that OnError failures reach
 * FamilyAnchorFragment.handlePageError along with that fragment. The handler's boolean becomes the
 * callback's result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class FamilyAnchorFragmentErrorPredicate implements OnError {
    public final FamilyAnchorFragment fragment;

    public FamilyAnchorFragmentErrorPredicate(FamilyAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return FamilyAnchorFragment.handlePageError(this.fragment, e);
    }
}
