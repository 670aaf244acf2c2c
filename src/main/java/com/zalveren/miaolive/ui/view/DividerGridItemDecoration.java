/*
 * Reserves space around each grid cell from its adapter position alone. The column comes from the
 * position modulo the span count, and only offsets are set; nothing is drawn.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: each cell gives up part of the gap on its sides so that
 * every column keeps the same width, with no gap along the outer edges.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerGridItemDecoration(Context context) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other layout manager is treated as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // With a 12px space and 3 spans, column 0 gets 0 left and 8 right, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Every cell loses 8px, and each inner gap is 12px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Every row but the first is parted from the one above.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
