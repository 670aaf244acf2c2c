package com.zalveren.miaolive.model.mytask;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Accomplish {

    private int type;

    public int getType() {
        return type;
    }
}
