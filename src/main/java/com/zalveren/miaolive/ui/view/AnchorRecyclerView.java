/*
 * Plain RecyclerView subclass with no behaviour of its own; its three constructors only forward to
 * RecyclerView so the list can be created in code or inflated from a layout, and all other setup
 * is done by its holder.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The anchor list that slides in from the side of the live room (see HorizontalSlideLayout). It
 * is a plain RecyclerView; the room sets its layout manager and adapter.
 */
public class AnchorRecyclerView extends RecyclerView {

    public AnchorRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AnchorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
