/*
 * Read-only record of one entry: a time kept as text, an image address, a title and an int state;
 * with no setters, its values come only from how the object is built.
 */
package com.zalveren.miaolive.model.im;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ActiveCenterData {

    private String addTime;
    private String imageUrl;
    private String title;
    private int adState;

    public String getAddTime() {
        return addTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getAdState() {
        return adState;
    }
}
