/*
 * Specialises the hot gift button: its tap lands in send, which forwards the gift to a
 * GiftEventListener set from outside; with no listener set, the tap does nothing.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.model.Gift;

/**
 * The floating "intercept" button of the room's hot gift: a tap asks the listener to send the
 * gift that intercepts it.
 */
public class InterceptSendGift extends HotGiftButton {

    private GiftEventListener sectionGiftListener;

    public InterceptSendGift(Context context) {
        this(context, null);
    }

    public InterceptSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionGiftListener(GiftEventListener sectionGiftListener) {
        this.sectionGiftListener = sectionGiftListener;
    }

    @Override
    void send(Gift gift) {
        // send is only reached with a non-null gift, because the base class checks the gift before
        // calling it.
        if (sectionGiftListener != null) {
            sectionGiftListener.onInterceptGiftRequested(gift);
        }
    }
}
