/*
 * Read-only pair of an anchor id and a content text, set only by deserialization; content is null
 * if its key is missing.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class HomeBarrageData {

    private int anchoridx;
    private String content;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getContent() {
        return content;
    }
}
