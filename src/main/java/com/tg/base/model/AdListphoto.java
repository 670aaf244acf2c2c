/*
 * Wraps a single picture url in photo; getPhoto and getPic read the same field, so one setPhoto
 * serves both kinds of reader.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * One picture of a home tab's imgList; the JSON names it "photo".
 */
public class AdListphoto implements Serializable {
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The same picture, for the banner adapters that read it as pic.
     */
    public String getPic() {
        return photo;
    }
}
