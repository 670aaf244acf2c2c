package com.zalveren.miaolive.im.fragment;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared stateless OnError that passes errors to ChatContentDialog.onFollowError.
 */
public final class _$$Lambda$ChatContentDialog$LTfJAYeD_WJKxDQiAF1H6lMge0Y implements OnError {
    public static final _$$Lambda$ChatContentDialog$LTfJAYeD_WJKxDQiAF1H6lMge0Y INSTANCE = new _$$Lambda$ChatContentDialog$LTfJAYeD_WJKxDQiAF1H6lMge0Y();

    private _$$Lambda$ChatContentDialog$LTfJAYeD_WJKxDQiAF1H6lMge0Y() {
    }

    @Override // com.tg.base.net.callback.OnError
    public final boolean onError(Throwable th) {
        return ChatContentDialog.onFollowError(th);
    }

    /**
     * accept uses the default behaviour of OnError$_CC.
     */
    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }
}
