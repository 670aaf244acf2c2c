package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

/**
 * The intercept-gift tip's answer: the user confirmed sending the gift that intercepts the hot
 * gift.
 */
public interface GiftEventListener {

    /** A room without hot gifts leaves this as it is: nothing to intercept. */
    default void onInterceptGiftRequested(Gift gift) {
    }
}
