/*
 * Adds space to the right or bottom offset of each item, choosing the side by whether the layout
 * manager scrolls horizontally.
 */
package com.zalveren.miaolive.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size in pixels after every item but the last (to its right in a horizontal
 * list, below it in a vertical one).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // No offset for views without an adapter position, or for the last item, so the list ends
        // flush.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        // With no layout manager, the bottom offset is used.
        if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally()) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
