/*
 * Specialises HotGiftTipDF with the intercept-gift prefix and a confirm step that hands the gift
 * to a GiftEventListener. The listener is a plain field, so it must be set after newInstance and
 * again after recreation. With none set, confirming only closes the tip.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;

import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.model.Gift;

/**
 * The first-time tip for an intercept gift: confirming sends it to intercept the anchor's hot gift.
 */
public class InterceptGiftTipDF extends HotGiftTipDF {
    private GiftEventListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        InterceptGiftTipDF fragment = new InterceptGiftTipDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gift", gift);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setGiftEventListener(GiftEventListener listener) {
        this.listener = listener;
    }

    /**
     * An alias of setGiftEventListener.
     */
    public void setListener(GiftEventListener listener) {
        this.listener = listener;
    }

    @Override
    String prefix() {
        return "拦截礼物: ";
    }

    @Override
    void confirm(Gift gift) {
        if (listener != null) {
            listener.onInterceptGiftRequested(gift);
        }
    }
}
