/*
 * Immutable event carrying one message type number, fixed by the constructor with no setter.
 */
package com.zalveren.miaolive.model.event;

/**
 * A new message for the home page's red dot: type 0 a system message, 1 a comment, 2 a praise.
 */
public class RedDot {

    private int type;

    public RedDot(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
