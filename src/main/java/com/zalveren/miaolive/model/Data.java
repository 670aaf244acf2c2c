/*
 * Serves as the base of paged-list results; only the action is fixed at construction, and
 * subclasses add the content and override isEmpty.
 */
package com.zalveren.miaolive.model;

/**
 * The result of one load of a paged list, handed to the page that shows it. action tells which
 * load it came from (1 the first load, 2 a refresh: the page clears its list first; otherwise a
 * load-more that appends).
 */
public class Data {

    private int action;

    public Data(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * True when the load brought nothing; subclasses say what that means for their content.
     */
    public boolean isEmpty() {
        // A bare Data carries no content, so it always reports empty.
        return true;
    }
}
