/*
 * Immutable event carrying one task type number, set by the constructor with no setter.
 */
package com.zalveren.miaolive.model.mytask;

/**
 * Posted when a task of the given type was accomplished.
 */
public class Accomplish {

    private int type;

    public Accomplish(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
