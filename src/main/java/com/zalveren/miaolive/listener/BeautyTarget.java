/*
 * Contract for a camera output that takes beauty settings: callers pass one AnchorBeautyType to
 * applyBeauty.
 */
package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.AnchorBeautyType;

/**
 * Something that draws the camera picture and takes the beauty settings: the live pusher.
 */
public interface BeautyTarget {

    void applyBeauty(AnchorBeautyType beauty);
}
