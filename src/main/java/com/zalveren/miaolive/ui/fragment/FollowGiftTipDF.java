/*
 * Specialises HotGiftTipDF with the follow-gift prefix and a confirm step that hands the gift to a
 * RoomEventListener2. The listener is a plain field, so it must be set after newInstance and again
 * after recreation. With none set, confirming only closes the tip.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;

import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.model.Gift;

/**
 * The first-time tip for a follow gift: confirming sends it to follow the anchor's hot gift.
 */
public class FollowGiftTipDF extends HotGiftTipDF {
    private RoomEventListener2 listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        FollowGiftTipDF fragment = new FollowGiftTipDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gift", gift);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRoomEventListener(RoomEventListener2 listener) {
        this.listener = listener;
    }

    /**
     * An alias of setRoomEventListener.
     */
    public void setListener(RoomEventListener2 listener) {
        this.listener = listener;
    }

    @Override
    String prefix() {
        return "跟送礼物: ";
    }

    @Override
    void confirm(Gift gift) {
        if (listener != null) {
            listener.onFollowGiftRequested(gift);
        }
    }
}
