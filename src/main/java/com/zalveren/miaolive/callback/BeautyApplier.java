/*
 * Implementers write only applyBeauty. The two default entry points let panels use either name
 * while every change still reaches that one method.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.AnchorBeautyType;

/**
 * Takes the beauty settings the beauty panels change. The panels report through apply and
 * onBeautyInfoChanged; both end in applyBeauty.
 */
public interface BeautyApplier {

    void applyBeauty(AnchorBeautyType beauty);

    default void apply(AnchorBeautyType beauty) {
        applyBeauty(beauty);
    }

    default void onBeautyInfoChanged(AnchorBeautyType beauty) {
        applyBeauty(beauty);
    }
}
