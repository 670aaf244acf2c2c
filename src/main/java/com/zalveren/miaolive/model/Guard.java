/*
 * Holds a guard's small picture and user index, read from JSON with no setters.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Guard {

    private String smallPic;
    private int userIdx;

    public String getSmallPic() {
        return smallPic;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
