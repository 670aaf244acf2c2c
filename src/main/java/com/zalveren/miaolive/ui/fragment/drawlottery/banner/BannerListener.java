package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

/**
 * Told about a room banner's life: the lottery banner reports items added and removed, the red
 * packet banner reports each countdown tick and its end. A listener overrides only what it needs.
 */
public interface BannerListener {

    /** The banner is showing. */
    default void onShow() {
    }

    /** The banner has gone. */
    default void onDismiss() {
    }

    default void onLotteryAdded() {
    }

    default void onLotteryRemoved() {
    }

    /** One countdown second passed while the banner shows. */
    default void onTick() {
        onShow();
    }

    /** The countdown and its enable period are over; the banner goes away. */
    default void onEnd() {
        onDismiss();
    }
}
