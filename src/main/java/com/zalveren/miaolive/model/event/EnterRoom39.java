package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EnterRoom39 {

    private int level;
    private boolean stop;

    public int getLevel() {
        return level;
    }

    public boolean isStop() {
        return stop;
    }
}
