package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

/**
 * The follow-gift tip's answer: the user confirmed sending the gift that follows the anchor.
 */
public interface RoomEventListener2 {

    /** A room without follow gifts leaves this as it is: nothing to send. */
    default void onFollowGiftRequested(Gift gift) {
    }
}
