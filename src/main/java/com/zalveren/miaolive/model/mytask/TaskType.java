package com.zalveren.miaolive.model.mytask;

/**
 * A task group of the task list: its type and title.
 */
public class TaskType {

    private int type;
    private String title;

    public TaskType() {
    }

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
