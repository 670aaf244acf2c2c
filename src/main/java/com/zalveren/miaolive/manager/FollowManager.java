/*
 * Answers follow checks by asking FansManager whether the idx is in its list. It keeps no state of
 * its own, so its answers change only when FansManager's list does.
 */
package com.zalveren.miaolive.manager;

/**
 * Whom the signed-in user follows, as the live page asks it: the list FansManager keeps.
 */
public class FollowManager {

    private static final FollowManager INSTANCE = new FollowManager();

    public static FollowManager getInstance() {
        return INSTANCE;
    }

    private FollowManager() {
    }

    public boolean isFollowed(int userIdx) {
        return FansManager.getInstance().containsFan(userIdx);
    }
}
