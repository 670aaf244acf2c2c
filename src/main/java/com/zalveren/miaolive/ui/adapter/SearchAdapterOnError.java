/*
 * Error callback that forwards a failure to SearchAdapter.openUserCenter together with the list
 * position captured when the callback was built, and returns that method's boolean result.
 */
package com.zalveren.miaolive.ui.adapter;

import com.tg.base.net.callback.OnError;

public final class SearchAdapterOnError implements OnError {
    public final SearchAdapter adapter;
    public final int position;

    public SearchAdapterOnError(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onError(Throwable error) {
        return this.adapter.openUserCenter(this.position, error);
    }
}
