/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * CoordinatorLayout. Creation from code, from XML attributes or with a default style attribute
 * therefore works exactly as it does for the base class.
 */
package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root CoordinatorLayout of the skin home screens (app bar over the tab pages); it lays out and
 * scrolls as CoordinatorLayout does.
 */
public class ExpandCoordinatorLayout extends CoordinatorLayout {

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
