/*
 * Answers the live page's guard question by passing the user's idx to the GuardCacheManager
 * singleton, so the answer always comes from that cache; this class keeps no state of its own.
 */
package com.zalveren.miaolive.manager;

/**
 * Whether a user guards the room's anchor, as the live page asks it: the guards GuardCacheManager
 * keeps for the room.
 */
public class GuardManager {

    private static final GuardManager INSTANCE = new GuardManager();

    public static GuardManager getInstance() {
        return INSTANCE;
    }

    private GuardManager() {
    }

    public boolean isGuard(int userIdx) {
        return GuardCacheManager.getInstance().isGuard(userIdx);
    }
}
