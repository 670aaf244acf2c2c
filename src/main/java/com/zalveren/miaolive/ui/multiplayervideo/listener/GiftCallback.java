/*
 * Events a gift panel reports to its host: selecting, removing and sending a gift, hiding and
 * clearing. Optional show, pending, visibility and loaded-list events default to doing nothing.
 */
package com.zalveren.miaolive.ui.multiplayervideo.listener;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MultiGiftBean;

import java.util.List;

public interface GiftCallback {

    /**
     * 选中礼物
     */
    void onGiftSelected(Gift gift);

    /**
     * 礼物移除
     */
    void onGiftRemoved(Gift gift);

    /**
     * 礼物发送
     */
    void onGiftSent(Gift gift);

    void onGiftHidden();

    void onGiftCleared();

    default void onGiftShown(){

    }

    default void onGiftPending(){

    }

    default void onGiftVisibilityChanged(boolean isVisible) {

    }

    default void onGiftListLoaded(List<MultiGiftBean> gifts) {

    }
}
