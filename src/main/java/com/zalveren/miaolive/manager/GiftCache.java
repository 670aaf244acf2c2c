/*
 * Keeps a list of gifts picked from GiftManager's full list, at most one per gift id. addGift adds
 * a gift only if GiftManager lists it and this list does not have it yet. Lookup and removal also
 * match on getGiftId.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftCache {
    private static GiftCache instance;
    private List<Gift> gifts = new ArrayList<>();

    public static GiftCache getInstance() {
        if (instance == null) {
            synchronized (GiftCache.class) {
                instance = new GiftCache();
            }
        }
        return instance;
    }

    /**
     * Returns false both for an id already held and for an id GiftManager does not list, and true
     * only when a gift was appended.
     */
    public boolean addGift(int giftId) {
        for (Gift gift : gifts) {
            if (gift.getGiftId() == giftId) {
                return false;
            }
        }

        for (Gift gift : GiftManager.getInstance().getGiftList()) {
            if (gift.getGiftId() == giftId) {
                return gifts.add(gift);
            }
        }
        return false;
    }

    /**
     * Removes and returns the first gift with that id, or returns null if none matches. Returning
     * inside the loop keeps the size taken before the loop a valid bound.
     */
    public Gift removeGift(int giftId) {
        int size = gifts.size();
        for (int i = 0; i < size; i++) {
            if (gifts.get(i).getGiftId() == giftId) {
                return gifts.remove(i);
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes made by a caller change the cache.
     */
    public List<Gift> getGifts() {
        return gifts;
    }

    public Gift findGift(int giftId) {
        for (Gift gift : gifts) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    public void clear() {
        gifts.clear();
    }
}
