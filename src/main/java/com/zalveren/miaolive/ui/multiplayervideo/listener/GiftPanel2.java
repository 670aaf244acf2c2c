/*
 * Actions a host calls on a gift panel: select a gift, open it or cancel it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.listener;

import com.zalveren.miaolive.model.Gift;

public interface GiftPanel2 {

    /**
     * 选择礼物
     * @param gift 要选择的礼物
     */
    void selectGift(final Gift gift);

    void open();

    void cancel();
}
