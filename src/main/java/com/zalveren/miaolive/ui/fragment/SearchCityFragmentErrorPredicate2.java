/*
 * Stateless shared INSTANCE forwarding each throwable to SearchCityFragment.onHotCitiesError.
 * Unlike the search adapter it carries no fragment, and exceptions propagate through onError.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class SearchCityFragmentErrorPredicate2 implements OnError {
    public static final SearchCityFragmentErrorPredicate2 INSTANCE = new SearchCityFragmentErrorPredicate2();

    private SearchCityFragmentErrorPredicate2() {
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return SearchCityFragment.onHotCitiesError(e);
    }
}
