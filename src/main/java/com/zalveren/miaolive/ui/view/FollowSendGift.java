package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;

/**
 * The floating "follow" button of the room's hot gift: it shows the cached hot gift of a type; a
 * tap asks the listener to send the same gift to the anchor.
 */
public class FollowSendGift extends FrameLayout {

    private final ImageView giftIconView;
    private RoomEventListener2 followGiftListener;
    private Gift gift;

    public FollowSendGift(Context context) {
        this(context, null);
    }

    public FollowSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftIconView = new ImageView(context);
        addView(giftIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (gift != null && followGiftListener != null) {
                followGiftListener.onFollowGiftRequested(gift);
            }
        });
        setVisibility(GONE);
    }

    public void setFollowGiftListener(RoomEventListener2 followGiftListener) {
        this.followGiftListener = followGiftListener;
    }

    /** Shows the cached hot gift of this type; nothing shows while none is cached. */
    public void show(int giftType) {
        for (Gift cached : GiftCache.getInstance().getGifts()) {
            if (cached.getGiftType() == giftType) {
                gift = cached;
                Glide.with(getContext()).load(cached.getIcon()).into(giftIconView);
                setVisibility(VISIBLE);
                return;
            }
        }
    }

    /** Hides the button when it shows a gift of this type. */
    public void hide(int giftType) {
        if (gift != null && gift.getGiftType() == giftType) {
            hide();
        }
    }

    public void hide() {
        gift = null;
        setVisibility(GONE);
    }

    /** Shows (true) or hides the button for a while; it shows only while it holds a gift. */
    public void isOpenView(boolean open) {
        setVisibility(open && gift != null ? VISIBLE : GONE);
    }
}
