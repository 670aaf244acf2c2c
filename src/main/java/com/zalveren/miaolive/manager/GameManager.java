/*
 * A static facade with a private constructor. Each method forwards straight to GameCenterLauncher,
 * where the visibility rules and the opening of pages live.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;

/**
 * The discover page's game entries, through GameCenterLauncher: the game center (shown when the
 * server's game center info says so) and the magic game of a room (its room games page).
 */
public final class GameManager {

    private GameManager() {
    }

    public static boolean isGameCenterEnabled() {
        return GameCenterLauncher.isGameCenterVisible();
    }

    public static void openGameCenter(Activity activity) {
        GameCenterLauncher.openGameCenterFromInfo(activity);
    }

    /** roomId: the room the games are played in; null outside a room. */
    public static void openMagicGame(Activity activity, Integer roomId) {
        // roomId is passed on unchanged, null included.
        GameCenterLauncher.openRoomGameCenter(activity, roomId);
    }
}
