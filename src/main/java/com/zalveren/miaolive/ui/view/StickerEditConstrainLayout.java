/*
 * Both public methods look only at direct children, take the first EditText found, and do nothing
 * when there is none. setEditText loads the saved text into that field, and saveText writes it
 * back. The two calls pair up around one editing session.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.KvStore;

/**
 * The anchor's editor for the sticker text: the EditText inside (et_text) holds the text, which is
 * kept per user in KvStore, where StickerConstrainLayout reads it.
 */
public class StickerEditConstrainLayout extends ConstraintLayout {

    public StickerEditConstrainLayout(Context context) {
        super(context);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The KvStore key of the current user's sticker text. */
    static String textKey() {
        // Example: user idx 1024 gives "1024sticker_text", so each account keeps its own entry.
        return User.get().getIdx() + "sticker_text";
    }

    private EditText findEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
        }
        return null;
    }

    /** Puts the saved text back into the editor. */
    public void setEditText() {
        EditText editText = findEditText();
        if (editText == null) return;
        String text = KvStore.getString2(textKey(), "");
        editText.setText(text);
        // The cursor goes to the end of the restored text; with nothing saved, the empty default
        // leaves it at 0.
        editText.setSelection(text.length());
    }

    /**
     * Keeps what is typed as the sticker text; with clear the editor is emptied afterwards.
     */
    public void saveText(boolean clear) {
        EditText editText = findEditText();
        if (editText == null) return;
        // Empty text is stored too and replaces an earlier one; saving comes before clearing, so
        // the typed text is what gets kept.
        KvStore.putString2(textKey(), editText.getText().toString());
        if (clear) editText.setText("");
    }
}
