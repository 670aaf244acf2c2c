/*
 * Callbacks a room banner sends to its host. Every method has an empty default body, so a host
 * overrides only the events it handles and ignores the rest.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

/**
 * Tells a room banner's host what happened to the banner's content. The lottery banner hears of
 * lotteries added and removed; the red packet banner of its show, dismiss, countdown ticks and end.
 * Each host overrides only the calls that concern it; the others do nothing.
 */
public interface BannerListener {

    /** A lottery was added, so the banner shows one more item. */
    default void onLotteryAdded() {
    }

    /** A lottery ended, so the banner drops its item. */
    default void onLotteryRemoved() {
    }

    /**
     * The banner was shown. The default does nothing.
     */
    default void onShow() {
    }

    /**
     * The banner was dismissed. The default does nothing.
     */
    default void onDismiss() {
    }

    /** One step of the banner's countdown. */
    default void onTick() {
    }

    /** The banner's countdown ran out. */
    default void onEnd() {
    }
}
