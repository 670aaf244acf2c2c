package com.zalveren.miaolive.model.event;

/**
 * A red dot to show; type says where.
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
