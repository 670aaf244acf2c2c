/*
 * Keeps the session's red packets in one lazily built singleton. The instance is made with
 * double-checked locking on a volatile field, so every thread gets the same fully built object.
 * clear locks the instance while it empties the list.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RedPacketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets of the signed-in user's session (name and seconds left of each), kept while they
 * are logged in; logout clears them so the next account starts with none.
 */
public class RedPacketManager {

    private static volatile RedPacketManager instance;

    private final List<RedPacketInfo> redPackets = new ArrayList<>();

    public static RedPacketManager getInstance() {
        if (instance == null) {
            synchronized (RedPacketManager.class) {
                if (instance == null) {
                    instance = new RedPacketManager();
                }
            }
        }
        return instance;
    }

    private RedPacketManager() {
    }

    public synchronized void clear() {
        redPackets.clear();
    }
}
