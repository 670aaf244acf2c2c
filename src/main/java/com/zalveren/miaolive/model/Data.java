package com.zalveren.miaolive.model;

/**
 * Content of a message; type says its kind.
 */
public class Data {

    private int type;

    public Data(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
