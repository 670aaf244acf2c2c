package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;

/**
 * The floating "intercept" button of the room's hot gift: it shows the cached hot gift of a type;
 * a tap asks the listener to send the gift that intercepts it.
 */
public class InterceptSendGift extends FrameLayout {

    private final ImageView giftIconView;
    private GiftEventListener sectionGiftListener;
    private Gift gift;

    public InterceptSendGift(Context context) {
        this(context, null);
    }

    public InterceptSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftIconView = new ImageView(context);
        addView(giftIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (gift != null && sectionGiftListener != null) {
                sectionGiftListener.onInterceptGiftRequested(gift);
            }
        });
        setVisibility(GONE);
    }

    public void setSectionGiftListener(GiftEventListener sectionGiftListener) {
        this.sectionGiftListener = sectionGiftListener;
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
}
