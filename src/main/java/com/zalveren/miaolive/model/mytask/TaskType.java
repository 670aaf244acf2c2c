/*
 * Immutable task group of a type and title, both fixed by the constructor; it is Serializable, and
 * both fields, an int and a String, serialize as they are.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

/**
 * A task group: its type and the title shown over its tasks.
 */
public class TaskType implements Serializable {

    private int type;
    private String title;

    public TaskType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
