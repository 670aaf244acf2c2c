package com.tg.base.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Pic {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
