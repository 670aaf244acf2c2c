/*
 * Adds nothing of its own: the three constructors forward their arguments unchanged, and the
 * two-argument one is the path taken when the view is inflated from XML.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's layouts and view bindings name this view under com.zalveren.miaolive.ui.view; it is
 * the same view as {@link com.tg.base.view.ExpandCoordinatorLayout}, which does the work.
 */
public class ExpandCoordinatorLayout extends com.tg.base.view.ExpandCoordinatorLayout {

    public ExpandCoordinatorLayout(Context context) {
        super(context);
    }

    public ExpandCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
