/*
 * Captures a SearchUserFragment and forwards every OnError throwable, together with it, to
 * SearchUserFragment.handleSearchError. The boolean is returned as is, and exceptions propagate to
 * the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SearchUserFragmentErrorPredicate implements OnError {
    public final SearchUserFragment fragment;

    public SearchUserFragmentErrorPredicate(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return SearchUserFragment.handleSearchError(this.fragment, e);
    }
}
