/*
 * HorizontalScrollView turned into a swipe-to-reveal row. onMeasure finds the menu by id once and
 * records its width, while drag scrolling is left to the superclass. On release, changeScrollX
 * snaps to menuWidth or 0 through openMenu or closeMenu, which keep the open flag. The listener
 * hears onOtherItemTouched on every down and move, and onMenuOpened on each snap open. Turning
 * canTouch off disables both interception and touch handling.
 */
package com.zalveren.miaolive.ui.view.RecyclerviewItemTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.zalveren.multiwater.R;

/**
 * A list row that slides left to reveal a menu (the delete button, id tv_delete) behind its
 * content. Its one child is a horizontal row of the content (sized by the adapter to the screen
 * width) followed by the menu. A row released past half the menu's width snaps open and reports
 * onMenuOpened; otherwise it snaps shut. Touching a row reports onOtherItemTouched, so the adapter
 * can close another row's open menu.
 */
public class SlidingButtonView extends HorizontalScrollView {

    /**
     * Found by id among the descendants; if it is not found, menuWidth stays 0 and the row can
     * never open.
     */
    private View menuView;
    private int menuWidth;
    /**
     * Set when a snap is requested, not when the scroll finishes.
     */
    private boolean open = false;
    private boolean canTouch = true;
    private SlidingButtonListener slidingButtonListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No overscroll glow and no scrollbar, so a partial swipe shows only the content and the
        // menu.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.slidingButtonListener = listener;
    }

    /**
     * A row that cannot be touched does not slide; its menu stays shut.
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        if (!canTouch && open) {
            closeMenu();
        }
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (menuView == null) {
            menuView = findViewById(R.id.tv_delete);
        }
        // Re-read after every measure pass, so it follows the menu's current measured width.
        menuWidth = menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // A recycled row starts shut.
            scrollTo(open ? menuWidth : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            // Returning false leaves the gesture to the children and the parent list.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (slidingButtonListener != null) {
                    // Also sent on each move, so one gesture produces many calls and the adapter
                    // must treat repeats as harmless.
                    slidingButtonListener.onOtherItemTouched(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release is consumed without reaching the superclass, so no fling runs and
                // the snap is the only motion after the finger lifts.
                changeScrollX();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Snaps open when scrolled past half the menu, shut otherwise.
     */
    private void changeScrollX() {
        // For example, with a 180px menu, a release at scrollX 90 or more opens and 89 shuts; a
        // width of 0 always shuts.
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        if (menuWidth <= 0) {
            return;
        }
        // open is set at once and the listener is called even if the row was already open.
        smoothScrollTo(menuWidth, 0);
        open = true;
        if (slidingButtonListener != null) {
            slidingButtonListener.onMenuOpened(this);
        }
    }

    public void closeMenu() {
        // It scrolls only when the first child is a ViewGroup, but the flag is cleared either way.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            smoothScrollTo(0, 0);
        }
        open = false;
    }

    public interface SlidingButtonListener {
        /**
         * The row's menu is now open.
         */
        void onMenuOpened(View view);

        /**
         * The row was touched; an adapter closes the menu of any other open row.
         */
        void onOtherItemTouched(SlidingButtonView view);
    }
}
