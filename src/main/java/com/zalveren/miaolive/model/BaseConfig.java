/*
 * Holds one config entry: an id, a name, an int ctype, and data and content strings. It has no
 * setters, and AppConfig keeps lists of these for live and speak settings.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class BaseConfig {

    private String data;
    private String name;
    private int id;
    private int ctype;
    private String content;

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getCtype() {
        return ctype;
    }

    public String getContent() {
        return content;
    }
}
