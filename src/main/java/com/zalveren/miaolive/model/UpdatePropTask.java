/*
 * Pairs a task id with an int finish value, both read-only and filled only by deserialization.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UpdatePropTask {

    private int id;
    private int finish;

    public int getId() {
        return id;
    }

    public int getFinish() {
        return finish;
    }
}
