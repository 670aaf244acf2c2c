/*
 * A vertical LinearLayout carrying one flag, preLoad, which StickyRecyclerView reads by walking up
 * its parents to the nearest PreLoadLayout; the layout itself does nothing else with the flag.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of a paged list (a StickyRecyclerView somewhere inside it). With preLoad on,
 * the list asks for its next page a few items before its end, so the page is usually there by the
 * time the user reaches the bottom; with it off (the default), only at the end.
 */
public class PreLoadLayout extends LinearLayout {

    /**
     * False by default; it is read on each downward scroll of a nested list, so a change takes
     * effect on the next scroll without a relayout.
     */
    private boolean preLoad;

    public PreLoadLayout(Context context) {
        this(context, null);
    }

    public PreLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean getPreLoad() {
        return preLoad;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }
}
