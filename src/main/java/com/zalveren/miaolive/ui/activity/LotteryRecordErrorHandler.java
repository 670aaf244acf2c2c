/*
 * Passes request errors to LotteryRecordActivity.onRequestError along with the activity given at
 * construction, and returns whatever that method decides.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class LotteryRecordErrorHandler implements OnError {
    public final LotteryRecordActivity activity;


    public LotteryRecordErrorHandler(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
      return LotteryRecordActivity.onRequestError(this.activity, th);
    }
}
