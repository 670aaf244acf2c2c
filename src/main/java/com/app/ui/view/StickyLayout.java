/*
 * Collapses a header under nested vertical scrolling from its child lists. The layout scrolls
 * itself between 0 and the header height less the middle margin, taking the part of each scroll
 * that the child would otherwise get. onMeasure sizes the content so that, fully collapsed, middle
 * bar plus content fill the height below the margin. Every nested scroll and every change of the
 * layout's own offset reaches the listeners together with the last RecyclerView that scrolled,
 * which scrollToTop also resets.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout of three children: a header, a middle bar and the scrolling content (a list,
 * or a pager of lists). Scrolling up first pushes the header out until the middle bar sticks at
 * the top (less its margin, see setMiddleViewMarginTop); then the content scrolls. Scrolling down
 * brings the header back once the content is at its top. Listeners hear every scroll, with the
 * list that was scrolled and the layout's scroll offset.
 */
public class StickyLayout extends LinearLayout implements NestedScrollingParent {

    /**
     * Scroll callback. onScroll passes to onScrolled unless overridden; override either.
     */
    public interface OnScrollListener {
        default void onScroll(RecyclerView recyclerView, int top) {
            onScrolled(recyclerView, top);
        }

        default void onScrolled(RecyclerView recyclerView, int top) {
        }
    }

    /**
     * Adds nothing; a listener of either type is registered and called the same way.
     */
    public interface ScrollListener extends OnScrollListener {
    }

    /**
     * Listeners are called in the order they were added; null and duplicates are refused on add.
     */
    private final List<OnScrollListener> listeners = new ArrayList<>();
    /**
     * Pixels kept above the stuck middle bar; subtracted both from the maximum scroll and from the
     * content height.
     */
    private int middleViewMarginTop;
    /**
     * Last RecyclerView seen as a nested-scroll target; null until the first nested scroll, and
     * listeners then receive null.
     */
    private RecyclerView lastTarget;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Space kept above the stuck middle bar, e.g. the status bar height under a transparent bar.
     */
    public void setMiddleViewMarginTop(int marginTop) {
        this.middleViewMarginTop = marginTop;
        // A relayout is needed because onMeasure derives the content height from this margin.
        requestLayout();
    }

    /**
     * Shows the header again and scrolls the last scrolled list back to its first item.
     */
    public void scrollToTop() {
        // Null when no nested scroll has happened yet; then only the layout's own offset is reset.
        if (lastTarget != null) {
            lastTarget.scrollToPosition(0);
        }
        scrollTo(0, 0);
    }

    /**
     * Header height less the margin, never negative: a 300px header with a 60px margin lets the
     * layout scroll 240px, leaving 60px of header above the middle bar.
     */
    private int getMaxScroll() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getMeasuredHeight() - middleViewMarginTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills what the middle bar leaves once the header is pushed out.
        if (getChildCount() < 3) {
            return;
        }
        // Uses the size from the parent's spec, so the content gets the available height minus
        // middle bar and margin, e.g. 1920 - 120 - 60 = 1740px.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View middle = getChildAt(1);
        View content = getChildAt(2);
        int contentHeight = height - middle.getMeasuredHeight() - middleViewMarginTop;
        // When the middle bar and margin take the whole height, the first measure pass stands
        // unchanged.
        if (contentHeight > 0) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            lp.height = contentHeight;
            measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            // The layout becomes taller than its parent by header height minus margin, exactly the
            // range getMaxScroll lets it scroll.
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + middle.getMeasuredHeight() + contentHeight);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts every nested scroll with a vertical part, so onNestedPreScroll sees each
        // vertical move before the child does.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (target instanceof RecyclerView) {
            lastTarget = (RecyclerView) target;
        }
        // Upward moves are taken while the header is not fully out; downward moves only once the
        // child cannot scroll further toward its top, so the list returns to its first item before
        // the header reappears.
        int scrollY = getScrollY();
        boolean hideHeader = dy > 0 && scrollY < getMaxScroll();
        boolean showHeader = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            // Clamped to 0..max, and only the part used is reported in consumed[1]; the child
            // scrolls the rest. Example: scrollY 200, max 240, dy 100 gives newY 240, consumed 40,
            // and the list scrolls the other 60.
            int newY = Math.max(0, Math.min(getMaxScroll(), scrollY + dy));
            consumed[1] = newY - scrollY;
            scrollTo(0, newY);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (target instanceof RecyclerView) {
            lastTarget = (RecyclerView) target;
        }
        // Reports even when the layout's own offset did not change, so listeners follow the list's
        // scrolling too.
        dispatchScroll();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling while the header shows collapses it first.
        if (velocityY > 0 && getScrollY() < getMaxScroll() && getScrollY() > 0) {
            scrollTo(0, getMaxScroll());
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires for every scrollTo in this class, including scrollToTop's, so listeners hear the
        // layout's own moves as well as the list's.
        dispatchScroll();
    }

    private void dispatchScroll() {
        // Iterates over a copy, so a listener may add listeners while being called without a
        // ConcurrentModificationException.
        for (OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScroll(lastTarget, getScrollY());
        }
    }
}
