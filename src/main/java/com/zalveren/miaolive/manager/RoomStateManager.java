/*
 * Holds one int for the room page in a lazily built singleton. release drops the instance, so the
 * next getInstance starts again at 0; a reference kept from before release still holds the old
 * value. Only creation and release take the class lock.
 */
package com.zalveren.miaolive.manager;

/**
 * The state of the room page: 0 when it is set up, then whatever the page records; release ends
 * it with the page.
 */
public class RoomStateManager {

    private static RoomStateManager instance;

    private int state;

    public static synchronized RoomStateManager getInstance() {
        if (instance == null) {
            instance = new RoomStateManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    private RoomStateManager() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
