/*
 * Immutable pair of a user level and a stop flag: both are set by the only constructor and no
 * setter exists, so every instance needs both values.
 */
package com.zalveren.miaolive.model.event;

/**
 * The entrance effect of a user of the given level: the level 39 effect starts, or stops when
 * stop is set.
 */
public class EnterRoom39 {

    private int level;
    private boolean stop;

    public EnterRoom39(int level, boolean stop) {
        this.level = level;
        this.stop = stop;
    }

    public int getLevel() {
        return level;
    }

    public boolean isStop() {
        return stop;
    }
}
