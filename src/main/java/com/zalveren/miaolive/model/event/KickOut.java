/*
 * Immutable event naming one user index, fixed by the constructor with no setter.
 */
package com.zalveren.miaolive.model.event;

/**
 * A user was kicked out of the room; lists of the room's users drop userIdx.
 */
public class KickOut {

    private int userIdx;

    public KickOut(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
