/*
 * Holds a SearchCityFragment and passes it, with each throwable, to
 * SearchCityFragment.handleSearchError. Because onError declares Exception, handler exceptions
 * propagate to the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SearchCityFragmentErrorPredicate implements OnError {
    public final SearchCityFragment fragment;

    public SearchCityFragmentErrorPredicate(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return SearchCityFragment.handleSearchError(this.fragment, e);
    }
}
