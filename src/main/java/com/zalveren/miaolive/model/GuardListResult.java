package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardListResult {

    private String data;

    public String getData() {
        return data;
    }
}
