/*
 * Adds no state or behaviour: each of the three constructors hands its arguments unchanged to
 * BaseChatSoftInputLayout, so whatever the panel does comes from that parent.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat input panel of the live room (TopLayerFragment); its class tells ChatInputController the room mode.
 */
public class ChatSoftInputLayout extends BaseChatSoftInputLayout {

    public ChatSoftInputLayout(Context context) {
        super(context);
    }

    public ChatSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
