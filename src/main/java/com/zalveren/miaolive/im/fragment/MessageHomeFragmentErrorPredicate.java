/*
 * One shared OnError whose onError returns MessageHomeFragment.onGuardError's result, which is
 * always true. The private constructor makes INSTANCE the only object. accept keeps the
 * OnError$_CC default.
 */
package com.zalveren.miaolive.im.fragment;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared stateless OnError that passes errors to MessageHomeFragment.onGuardError.
 */
public final class MessageHomeFragmentErrorPredicate implements OnError {
    public static final MessageHomeFragmentErrorPredicate INSTANCE = new MessageHomeFragmentErrorPredicate();

    private MessageHomeFragmentErrorPredicate() {
    }

    @Override // com.tg.base.net.callback.OnError
    public final boolean onError(Throwable th) {
        return MessageHomeFragment.onGuardError(th);
    }

    /**
     * accept uses the default behaviour of OnError$_CC.
     */
    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }
}
