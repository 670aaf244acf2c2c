package com.tg.base.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class AdListphoto implements java.io.Serializable {

    private String pic;
    private String photo;

    public String getPic() {
        return pic;
    }

    public String getPhoto() {
        return photo;
    }
}
