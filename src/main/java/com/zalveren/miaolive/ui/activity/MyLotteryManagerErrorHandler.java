/*
 * Stateless callback built once in the static initializer. The private constructor leaves INSTANCE
 * as the only object, and every error is handed to MyLotteryManagerActivity.onRequestError.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MyLotteryManagerErrorHandler implements OnError {
    public static final MyLotteryManagerErrorHandler INSTANCE;

    static {
        MyLotteryManagerErrorHandler myLotteryManagerErrorHandler = new MyLotteryManagerErrorHandler();
        INSTANCE = myLotteryManagerErrorHandler;
    }

    private MyLotteryManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
    return MyLotteryManagerActivity.onRequestError(th);
    }
}
