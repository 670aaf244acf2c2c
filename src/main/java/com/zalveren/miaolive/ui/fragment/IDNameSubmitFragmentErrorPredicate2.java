/*
 * Second OnError adapter for IDNameSubmitFragment. It carries the same kind of fragment reference
 * but forwards failures to handleZhimaInfoError instead, returning its boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class IDNameSubmitFragmentErrorPredicate2 implements OnError {
    public final IDNameSubmitFragment fragment;

    public IDNameSubmitFragmentErrorPredicate2(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return IDNameSubmitFragment.handleZhimaInfoError(this.fragment, e);
    }
}
