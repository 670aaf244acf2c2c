/*
 * Overrides send, a package-private hook of HotGiftButton, to forward the gift to a
 * RoomEventListener2. Its own visibility is gated on the inherited gift field.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.model.Gift;

/**
 * The floating "follow" button of the room's hot gift: a tap asks the listener to send the same
 * gift to the anchor.
 */
public class FollowSendGift extends HotGiftButton {

    private RoomEventListener2 followGiftListener;

    public FollowSendGift(Context context) {
        this(context, null);
    }

    public FollowSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowGiftListener(RoomEventListener2 followGiftListener) {
        this.followGiftListener = followGiftListener;
    }

    @Override
    void send(Gift gift) {
        if (followGiftListener != null) {
            followGiftListener.onFollowGiftRequested(gift);
        }
    }

    /** Shows (true) or hides the button for a while; it shows only while it holds a gift. */
    public void isOpenView(boolean open) {
        // A false argument or a null gift both give GONE, so the view takes no space.
        setVisibility(open && gift != null ? VISIBLE : GONE);
    }
}
