/*
 * A read-only pair: an anchor's star level and electronic-signing flag. There are no setters, so
 * only deserialization fills them.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class StarAnchor {

    private boolean electronicSigned;
    private int starLevel;

    public boolean isElectronicSigned() {
        return electronicSigned;
    }

    public int getStarLevel() {
        return starLevel;
    }
}
