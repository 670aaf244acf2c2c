package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;

/**
 * The room's public chat list. Its rows follow the font size chosen in the font settings:
 * setFontSize hands the size to the list's PublicMessageAdapter, now or when one is set later, and
 * redraws the rows.
 */
public class PublicMessageRecyclerView extends RecyclerView {

    /** Text size in sp; -1 while none has been chosen, so the adapter keeps its default. */
    private int fontSize = -1;

    public PublicMessageRecyclerView(Context context) {
        this(context, null);
    }

    public PublicMessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicMessageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        applyFontSize(getAdapter());
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        applyFontSize(adapter);
    }

    private void applyFontSize(Adapter adapter) {
        if (fontSize > 0 && adapter instanceof PublicMessageAdapter) {
            ((PublicMessageAdapter) adapter).setFontSize(fontSize);
            adapter.notifyDataSetChanged();
        }
    }
}
