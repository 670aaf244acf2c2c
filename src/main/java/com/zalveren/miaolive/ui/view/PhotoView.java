/*
 * Adds nothing of its own; all three constructors forward unchanged to the base PhotoView.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's layouts and view bindings name this view under com.zalveren.miaolive.ui.view; it is
 * the same view as {@link com.tg.base.view.PhotoView}, which does the work.
 */
public class PhotoView extends com.tg.base.view.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
