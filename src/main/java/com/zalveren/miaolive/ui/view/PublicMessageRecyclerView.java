/*
 * Holds the rows' font size and reacts only to a change: a new value requests layout and jumps the
 * list back to position 0.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a room's public messages (PublicMessageAdapter, newest at position 0). The adapter
 * sizes the rows' text; when the font size changes here the rows change height, so the list is
 * laid out again and brought back to the newest message.
 */
public class PublicMessageRecyclerView extends RecyclerView {

    /** Text size in sp of the rows; 0 until one is set. */
    private int fontSize;

    public PublicMessageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PublicMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param fontSize text size in sp
     */
    public void setFontSize(int fontSize) {
        // An equal value returns early, so repeated calls never move the list; because the field
        // starts at 0, the first nonzero size always counts.
        if (this.fontSize == fontSize) {
            return;
        }
        this.fontSize = fontSize;
        requestLayout();
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            // Skipped when there is no adapter or it has no items, since then there is no position
            // 0 to show.
            scrollToPosition(0);
        }
    }
}
