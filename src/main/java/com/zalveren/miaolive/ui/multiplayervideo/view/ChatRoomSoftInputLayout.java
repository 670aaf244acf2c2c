/*
 * Concrete chat input panel for the video chat room; keyboard tracking and quick messages come
 * from BaseChatSoftInputLayout, and the constructors only forward their arguments so the view can
 * be built in code or inflated.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;

/**
 * The chat input panel of the video chat room (ChatRoomFragment); its class tells ChatInputController the room mode.
 */
public class ChatRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public ChatRoomSoftInputLayout(Context context) {
        super(context);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
