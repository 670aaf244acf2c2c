/*
 * Gifts enter a FIFO queue, and showNext hands the head to each free lane in order. Every lane is
 * given showNext as its onFree callback, so a lane that finishes pulls the next gift without any
 * timer here. The listener is shared by all lanes, and gift rain bypasses the lanes entirely
 * through EventBus.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.Room;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The room's gift display: CHANNEL_COUNT lanes (GiftChannelLayout) stacked, fed from a queue. With
 * the effects switched off (setAnim(false)) gifts are not shown.
 */
public class GiftControlLayout extends LinearLayout {

    private static final int CHANNEL_COUNT = 2;

    private final LinkedList<Gift> pendingGifts = new LinkedList<>();
    private final GiftChannelLayout[] channels = new GiftChannelLayout[CHANNEL_COUNT];
    private GiftChannelLayout.GiftChannelListener listener;
    private boolean anim = true;

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < CHANNEL_COUNT; i++) {
            channels[i] = new GiftChannelLayout(context);
            addView(channels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCurrentListener(GiftChannelLayout.GiftChannelListener listener) {
        this.listener = listener;
        for (GiftChannelLayout channel : channels) {
            channel.setGiftChannelListener(listener);
        }
        // The lanes are measured once laid out.
        post(() -> {
            // The field is read when the posted Runnable runs, so a listener replaced before then
            // is the one told; only the first lane is passed.
            if (this.listener != null) this.listener.onGiftChannelReady(channels[0]);
        });
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
        // Lanes already showing a gift keep it until their own timers run out.
        if (!anim) pendingGifts.clear();
    }

    public void addGift(Gift gift) {
        if (!anim || gift == null) return;
        // Queued before showNext, so with a free lane the gift shows at once; with both lanes busy
        // it waits.
        pendingGifts.add(gift);
        showNext();
    }

    /** The room changed: gifts still queued for the old room are dropped. */
    public void switchRoom() {
        pendingGifts.clear();
    }

    /** A lucky win carries nothing to draw in a lane; it lets the next queued gift show. */
    public void addLuckyWin(LuckyWin luckyWin) {
        showNext();
    }

    /** The rain itself is drawn by the room, which listens for Room.ShowGiftRain. */
    public void addGiftRain(GiftRain giftRain) {
        Map<String, Object> event = new HashMap<>();
        // The event is a map keyed by Room.ShowGiftRain holding the rain, posted on EventBus's
        // default instance.
        event.put(Room.ShowGiftRain, giftRain);
        EventBus.getDefault().post(event);
    }

    private void showNext() {
        for (GiftChannelLayout channel : channels) {
            // Checked per lane, so an empty queue never polls null into a lane.
            if (pendingGifts.isEmpty()) return;
            if (channel.isFree()) {
                // With both lanes busy and one gift queued, the first lane to finish calls back
                // here, finds itself free and takes that gift.
                channel.showGift(pendingGifts.poll(), this::showNext);
            }
        }
    }
}
