/*
 * Adds no behavior of its own: all three constructors pass straight to BaseChatSoftInputLayout.
 * The panel therefore works exactly as the base does, and only its type sets it apart.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;

/**
 * The chat input panel of the voice room (VoiceRoomFragment); its class tells ChatInputController the room mode.
 */
public class VoiceRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public VoiceRoomSoftInputLayout(Context context) {
        super(context);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
