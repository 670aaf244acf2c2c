/*
 * Adds nothing of its own: the three constructors forward their arguments unchanged, and the
 * two-argument one is the path taken when the view is inflated from XML.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's layouts and view bindings name this view under com.zalveren.miaolive.ui.view; it is
 * the same view as {@link com.tg.base.view.CircleImageView}, which does the work.
 */
public class CircleImageView extends com.tg.base.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
