/*
 * Maps an int status to visibility: only 7 and 8 show the fixed text, and every other value hides
 * the button.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The state badge of a follow or fans list row. States 7 and 8 mean the user is in a live room
 * (a tap on the row enters it), and the badge shows; other states hide it.
 */
public class FollowStatusButton extends AppCompatButton {

    public FollowStatusButton(Context context) {
        this(context, null);
    }

    public FollowStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        if (status == 7 || status == 8) {
            setText("直播中");
            setVisibility(VISIBLE);
        } else {
            // The text is left from the last shown state and is set again before the button next
            // shows.
            setVisibility(GONE);
        }
    }
}
