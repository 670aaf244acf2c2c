/*
 * Single-line text field that turns the keyboard's send action, or an enter key press, into a
 * callback, and can append a mention of a room user to the end of its text.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalveren.miaolive.model.RoomUser;

/**
 * The room's chat input, where "@name" mentions are typed. The keyboard's send action (or the
 * enter key) hands the message to the MsgListener instead of adding a line.
 */
public class AtEditText extends AppCompatEditText {

    public interface MsgListener {
        /** The user asked to send what is typed. */
        void onSend();
    }

    private MsgListener msgListener;

    public AtEditText(Context context) {
        this(context, null);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Single-line mode keeps enter from inserting a newline, so it reaches the editor action
        // listener.
        setSingleLine(true);
        setOnEditorActionListener((v, actionId, event) -> {
            boolean send = actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            // Only the key-down half of enter counts, so one press sends once. Without a listener
            // false is returned and the field handles the action as usual.
            if (send && msgListener != null) {
                msgListener.onSend();
                return true;
            }
            return false;
        });
    }

    public void setMsgListener(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * Mentions user: "@nickname," is appended (taking the place of a just-typed '@') and the
     * cursor goes to the end.
     */
    public void at(RoomUser user) {
        if (user == null) return;
        // Example: with "hi @" and nickname "nick", the trailing @ is dropped and the text becomes
        // "hi @nick,". Earlier text is kept, but any spans are replaced by plain text.
        String text = getText() == null ? "" : getText().toString();
        if (text.endsWith("@")) {
            text = text.substring(0, text.length() - 1);
        }
        setText(text + "@" + user.getNickname() + ",");
        setSelection(length());
    }
}
