package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * The room's root: the room content (first child) and the anchor list panel (second child),
 * which rests beyond the right edge. Swiping left from the right edge, or openAnchorList, slides
 * the panel in ("mic open"); swiping it right closes it. The room content can be dragged right
 * and springs back. Every move is reported to the OnSlideListener, which can forbid sliding.
 */
public class HorizontalSlideLayout extends FrameLayout {

    public interface OnSlideListener {
        /** ViewDragHelper's state: idle, dragging or settling. */
        void onStateChanged(int state);

        void onSlide(View view, int l, int t, int oldl, int oldt);

        boolean canSlide();
    }

    private final ViewDragHelper dragHelper;
    private OnSlideListener onSlideListener;
    private boolean micOpen;

    public HorizontalSlideLayout(Context context) {
        this(context, null);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /** Whether the anchor list panel is open. */
    public boolean micIsOpen() {
        return micOpen;
    }

    public void openAnchorList() {
        View panel = getPanel();
        if (panel == null) return;
        if (dragHelper.smoothSlideViewTo(panel, getWidth() - panel.getWidth(), panel.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Closes the panel and puts the room content back, at once. */
    public void restore() {
        View content = getContent();
        View panel = getPanel();
        dragHelper.abort();
        if (content != null) moveTo(content, 0);
        if (panel != null) moveTo(panel, getWidth());
        micOpen = false;
    }

    private void moveTo(View child, int left) {
        int oldLeft = child.getLeft();
        ViewCompat.offsetLeftAndRight(child, left - oldLeft);
        if (onSlideListener != null && oldLeft != left) {
            onSlideListener.onSlide(child, left, child.getTop(), oldLeft, child.getTop());
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean canSlide() {
        return onSlideListener == null || onSlideListener.canSlide();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null) {
            // The panel keeps its open or closed place across layouts.
            int panelLeft = micOpen ? getWidth() - panel.getWidth() : getWidth();
            panel.layout(panelLeft, panel.getTop(), panelLeft + panel.getWidth(), panel.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide()) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide()) return false;
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getPanel() ? micOpen : child == getContent() && !micOpen;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View panel = getPanel();
            if (panel != null && !micOpen) dragHelper.captureChildView(panel, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (child == getPanel()) {
                return Math.max(getWidth() - child.getWidth(), Math.min(left, getWidth()));
            }
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (changedView == getPanel()) {
                micOpen = left < getWidth();
            }
            if (onSlideListener != null) {
                onSlideListener.onSlide(changedView, left, top, left - dx, top - dy);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild == getPanel()) {
                // Past half its width, or flung left, the panel opens; otherwise it closes.
                int openLeft = getWidth() - releasedChild.getWidth();
                boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < openLeft + releasedChild.getWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? openLeft : getWidth(), releasedChild.getTop());
            } else {
                dragHelper.settleCapturedViewAt(0, releasedChild.getTop());
            }
            ViewCompat.postInvalidateOnAnimation(HorizontalSlideLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (onSlideListener != null) onSlideListener.onStateChanged(state);
        }
    }
}
