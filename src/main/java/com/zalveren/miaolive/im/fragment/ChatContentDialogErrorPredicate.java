/*
 * A single OnError that routes every error to ChatContentDialog.onFollowError. The private
 * constructor leaves INSTANCE as the only object, and because it keeps no fields, that one object
 * can serve every subscriber. accept defers to OnError$_CC's default.
 */
package com.zalveren.miaolive.im.fragment;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared stateless OnError that passes errors to ChatContentDialog.onFollowError.
 */
public final class ChatContentDialogErrorPredicate implements OnError {
    public static final ChatContentDialogErrorPredicate INSTANCE = new ChatContentDialogErrorPredicate();

    private ChatContentDialogErrorPredicate() {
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
