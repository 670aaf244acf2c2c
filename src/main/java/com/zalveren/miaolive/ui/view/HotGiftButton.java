/*
 * Holds one gift and its icon. show picks the first cached gift whose type matches, loads its icon
 * with Glide and makes the button visible; a tap hands that gift to the subclass's send. The
 * button starts hidden, and hide clears the gift, so a tap sends only while a gift is held.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;

/**
 * A floating button of the room's hot gift: it shows the cached hot gift of a type; a tap asks
 * the room to send a gift for it (send).
 */
abstract class HotGiftButton extends FrameLayout {

    private final ImageView giftIconView;
    /**
     * Null after hide; the click handler ignores taps while it is null.
     */
    Gift gift;

    HotGiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftIconView = new ImageView(context);
        addView(giftIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (gift != null) {
                send(gift);
            }
        });
        setVisibility(GONE);
    }

    /** Hands the shown gift to the room's listener, if one is set. */
    abstract void send(Gift gift);

    /** Shows the cached hot gift of this type; nothing shows while none is cached. */
    public void show(int giftType) {
        // The first match wins; with none, the current gift and visibility are left as they are.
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
        // A hide for another type leaves the button alone, so different gift types don't clear
        // each other.
        if (gift != null && gift.getGiftType() == giftType) {
            hide();
        }
    }

    public void hide() {
        gift = null;
        setVisibility(GONE);
    }
}
