/*
 * Adds no behaviour of its own: its three constructors only pass their arguments on to
 * FrameLayout, so all children and their placement come from the layout that inflates it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card of a recommended anchor on the hot tab: it holds the circular live preview, the anchor's
 * head and the barrage strip laid out by its layout.
 */
public class HomeAnchorView extends FrameLayout {

    public HomeAnchorView(Context context) {
        super(context);
    }

    public HomeAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
