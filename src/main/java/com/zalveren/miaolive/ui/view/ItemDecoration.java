/*
 * Draws group titles for a list of GloalRoam entries. tagAt derives each position's group letter,
 * and startsGroup compares it with the previous position's letter. The three RecyclerView hooks
 * build on that pair: getItemOffsets reserves titleHeight of space above each group start, and
 * onDraw paints the title into that space beneath the rows. onDrawOver then paints a sticky copy
 * for the first visible row above everything. The list is held by reference, so setData must
 * follow any swap of the adapter's list object to keep tags matched to positions.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.GloalRoam;
import com.zalveren.miaolive.util.DeviceUtil2;

import java.util.List;
import java.util.Locale;

/**
 * Group titles for the area code list: a title bar above the first entry of each group, and the
 * current group's title held at the top while scrolling. The pinned entries (top) form the first
 * group, titled "#"; the rest are grouped by the first letter of their name.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read by position on every layout and draw pass, so positions here must line up with the
     * adapter's items.
     */
    private List<GloalRoam> data;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPadding;
    private final Rect textBounds = new Rect();

    public ItemDecoration(Context context, List<GloalRoam> data) {
        this.data = data;
        // A 30dp title bar and a 16dp left inset for the letter, both in pixels.
        titleHeight = DeviceUtil2.dpToPx(30);
        textPadding = DeviceUtil2.dpToPx(16);
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(DeviceUtil2.spToPx(14));
    }

    public void setData(List<GloalRoam> data) {
        this.data = data;
    }

    private String tagAt(int position) {
        // A missing list or an out-of-range position gives null, which every caller treats as no
        // title.
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        GloalRoam roam = data.get(position);
        if (roam.isTop()) {
            return "#";
        }
        String name = roam.getGloalName();
        // Entries with an empty name join the "#" group with the pinned ones. For example,
        // "brazil" gives "B", and Locale.ROOT keeps the upper-casing independent of the device
        // language.
        return TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        // Only neighbours are compared, so tags A, A, B put titles at 0 and 2. The entries must be
        // sorted by group, or a letter gets a title each time it reappears.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Layout position keeps the offsets in step with what onDraw paints while items change.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The title fills the gap reserved by getItemOffsets, just above the child's top
                // margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(canvas, left, right, bottom - titleHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The pinned title is pushed up by the next group's title as it arrives.
        if (startsGroup(position + 1) && first.getBottom() < top + titleHeight) {
            // For example, with a 90px title and no padding, a first row whose bottom is at 60
            // gives a top of -30, so the pinned bar slides up as the next title arrives.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(canvas, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, tag);
    }

    private void drawTitle(Canvas canvas, int left, int right, int top, int bottom, String tag) {
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The baseline centres the measured text box in the bar: with top 0, bottom 90 and a text
        // height of 30, y is 60.
        float y = top + (bottom - top) / 2f + textBounds.height() / 2f;
        canvas.drawText(tag, left + textPadding, y, textPaint);
    }
}
