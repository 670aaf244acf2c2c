/*
 * Bundles the sender, the bag gift and the gift it opened into. It is Serializable because
 * ChatRoomGift parcels it with writeSerializable. No setter or constructor sets the fields, so
 * their values arrive only through deserialization.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.Gift;

import java.io.Serializable;

/**
 * A lucky bag opened in a multiplayer room: fromUser sent sendGift (the bag) and it opened into
 * openGift. The bag's animation is sendGift's cartoon with openGift's picture in it.
 */
public class LuckyBag implements Serializable {

    private BagUser fromUser;
    private Gift sendGift;
    private Gift openGift;

    public BagUser getFromUser() {
        return fromUser;
    }

    public Gift getSendGift() {
        return sendGift;
    }

    public Gift getOpenGift() {
        return openGift;
    }

    /**
     * The user who sent the bag.
     */
    public static class BagUser implements Serializable {
        private int idx;
        private String name;

        public int getIdx() {
            return idx;
        }

        public String getName() {
            return name;
        }
    }
}
