package com.zalveren.miaolive.model.mytask;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class TaskType {

    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
