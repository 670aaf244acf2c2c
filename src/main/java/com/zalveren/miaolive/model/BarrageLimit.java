/*
 * Carries a limit flag and a content string with no setters; absent keys give false and null.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class BarrageLimit {

    private boolean limit;
    private String content;

    public boolean isLimit() {
        return limit;
    }

    public String getContent() {
        return content;
    }
}
