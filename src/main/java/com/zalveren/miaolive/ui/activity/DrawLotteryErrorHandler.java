/*
 * Forwards request errors to DrawLotteryActivity.onRequestError together with the activity it was
 * built for, and returns that method's result unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class DrawLotteryErrorHandler implements OnError {
    public final DrawLotteryActivity activity;


    public DrawLotteryErrorHandler(DrawLotteryActivity drawLotteryActivity) {
        this.activity = drawLotteryActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
      return DrawLotteryActivity.onRequestError(this.activity, th);

    }
}
