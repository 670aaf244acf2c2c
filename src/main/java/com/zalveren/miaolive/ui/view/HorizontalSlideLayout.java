/*
 * Intercepts horizontal drags and moves one of two children by translationX. The anchor list runs
 * from its own width (shut) to 0 (open); the top layer runs from 0 (in place) to the layout width
 * (cleared). A gesture picks its target in chooseMode once it passes the touch slop and keeps it
 * until the finger lifts. settle then animates to the nearer end, and only the animation end
 * updates listOpen, contentCleared and state. openAnchorList and restore drive the same states
 * from code.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zalveren.multiwater.R;

/**
 * The live room's horizontal gestures. It holds the room's top layer (its first other child) and
 * the anchor list (id layout_anchor_list), which waits off screen at the right edge.
 * <ul>
 * <li>Swiping left on the room pulls the anchor list in; swiping right closes it again.</li>
 * <li>Swiping right on the room (list shut) slides the top layer away to clear the screen;
 * swiping left brings it back.</li>
 * </ul>
 * A drag released past a third of its way completes, otherwise it springs back. The listener hears
 * each move of the top layer and the end of each list movement (micIsOpen then tells the new
 * state), and can forbid sliding.
 */
public class HorizontalSlideLayout extends FrameLayout {

    /**
     * Values passed to onStateChanged and returned by getState; after each settle they follow
     * listOpen and contentCleared, with an open list taking precedence.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CLEARED = 1;
    public static final int STATE_LIST_OPEN = 2;

    /**
     * Which child the current gesture moves; MODE_NONE between gestures and before a drag passes
     * the slop.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_LIST = 1;
    private static final int MODE_CONTENT = 2;
    private static final long SETTLE_DURATION = 250L;

    private View contentView;
    private View listView;
    private boolean listOpen = false;
    private boolean contentCleared = false;
    private int state = STATE_NORMAL;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The target's translationX when the drag began, so the finger's travel is added to where the
     * child already was.
     */
    private float startTranslation;
    private int dragMode = MODE_NONE;
    /**
     * The one running settle; a new drag or settle cancels it, so two animations never move a
     * child at once.
     */
    private ValueAnimator settleAnimator;
    private OnSlideListener onSlideListener;

    public HorizontalSlideLayout(Context context) {
        this(context, null);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Whether the anchor list is open.
     */
    public boolean micIsOpen() {
        return listOpen;
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * The first child that is not the list becomes the top layer; with no list, that is simply the
     * first child.
     */
    private void findChildren() {
        listView = findViewById(R.id.layout_anchor_list);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != listView) {
                contentView = child;
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Covers children added after inflation, when onFinishInflate found none.
        if (listView == null && contentView == null) {
            findChildren();
        }
        if (listView != null) {
            // The list sits at the right edge; shut, it is moved out by its own width.
            int w = listView.getMeasuredWidth();
            // Example: width 1080, right padding 0 and a 300 wide list give l = 780; shut,
            // translation 300 puts it at 1080 to 1380, just off screen.
            int l = (right - left) - getPaddingRight() - w;
            listView.layout(l, listView.getTop(), l + w, listView.getBottom());
            // Skipped while the list is animating or being dragged, otherwise a layout pass in the
            // middle of a gesture would snap it shut.
            if (!listOpen && (settleAnimator == null || !settleAnimator.isRunning()) && dragMode != MODE_LIST) {
                listView.setTranslationX(w);
            }
        }
    }

    private boolean canSlide() {
        return onSlideListener == null || onSlideListener.canSlide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A drag starts only when horizontal travel beats both the slop and the vertical
                // travel and the listener allows sliding; vertical gestures go on to the children.
                if (dragMode == MODE_NONE && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canSlide()) {
                    dragMode = chooseMode(dx);
                    if (dragMode != MODE_NONE) {
                        cancelSettle();
                        startTranslation = dragTarget().getTranslationX();
                        // downX is reset to the point where the drag takes over, so the slop
                        // already travelled doesn't make the child jump.
                        downX = ev.getX();
                        // Keeps parents from taking the rest of this gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Once a mode is set, every later event of the gesture is kept from the children and comes
        // to onTouchEvent.
        return dragMode != MODE_NONE;
    }

    /**
     * An open list only closes; a cleared room only comes back; otherwise left opens the list and
     * right clears the room.
     */
    private int chooseMode(float dx) {
        if (listOpen) {
            return listView != null && dx > 0 ? MODE_LIST : MODE_NONE;
        }
        if (contentCleared) {
            return contentView != null && dx < 0 ? MODE_CONTENT : MODE_NONE;
        }
        // Example with the list shut and the room in place: dx of -30 picks the list, +30 picks
        // the top layer; a missing child gives MODE_NONE and the gesture passes on.
        if (dx < 0) {
            return listView != null ? MODE_LIST : MODE_NONE;
        }
        return contentView != null ? MODE_CONTENT : MODE_NONE;
    }

    private View dragTarget() {
        return dragMode == MODE_LIST ? listView : contentView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == MODE_NONE) {
            // Taps fall through; a drag that starts here is picked up as in onInterceptTouchEvent.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps the later events of this gesture coming here.
                return true;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                onInterceptTouchEvent(ev);
            }
            return dragMode != MODE_NONE;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // An absolute position: the start translation plus the finger's travel since the
                // drag took over.
                moveTo(startTranslation + ev.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                // Cleared only after settle, which still needs dragMode to find its target.
                dragMode = MODE_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(float translation) {
        View target = dragTarget();
        if (target == null) {
            return;
        }
        // Clamps to [0, max]: the list can't move past fully open or further out than its own
        // width, and the top layer can't move left of its place or beyond the layout width.
        float max = dragMode == MODE_LIST ? listView.getWidth() : getWidth();
        float t = Math.max(0f, Math.min(max, translation));
        int oldl = (int) target.getTranslationX();
        target.setTranslationX(t);
        // Only the top layer reports each move; the list reports once, at the end of animateList.
        if (dragMode == MODE_CONTENT && onSlideListener != null) {
            onSlideListener.onSlide(target, (int) t, 0, oldl, 0);
        }
    }

    private void settle() {
        View target = dragTarget();
        if (target == null) {
            return;
        }
        float t = target.getTranslationX();
        if (dragMode == MODE_LIST) {
            float w = listView.getWidth();
            // Opening needs a third of the way in; closing a third of the way out.
            boolean open = listOpen ? t < w / 3f : t < w * 2f / 3f;
            animateList(open);
        } else {
            float w = getWidth();
            // Same thirds for the top layer: at width 1080 a clear needs more than 360; a cleared
            // layer stays cleared only above 720, so dragging it back 360 brings it in.
            boolean cleared = contentCleared ? t > w * 2f / 3f : t > w / 3f;
            animateContent(cleared);
        }
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void animateList(final boolean open) {
        if (listView == null) {
            return;
        }
        cancelSettle();
        // Starts from wherever the list is now, so a release mid-drag or an interrupted settle
        // carries on from that point.
        float end = open ? 0f : listView.getWidth();
        settleAnimator = ValueAnimator.ofFloat(listView.getTranslationX(), end);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(a -> listView.setTranslationX((Float) a.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an animator also runs onAnimationEnd, so an interrupted settle still
                // commits its target here.
                boolean changed = listOpen != open;
                listOpen = open;
                if (onSlideListener != null) {
                    // Reports the list's final offset with oldl 0; by now listOpen is already set,
                    // so micIsOpen gives the new state.
                    onSlideListener.onSlide(listView, (int) listView.getTranslationX(), 0, 0, 0);
                }
                if (changed) {
                    // Closing the list falls back to CLEARED or NORMAL, depending on the top
                    // layer.
                    setState(open ? STATE_LIST_OPEN : (contentCleared ? STATE_CLEARED : STATE_NORMAL));
                }
            }
        });
        settleAnimator.start();
    }

    private void animateContent(final boolean cleared) {
        if (contentView == null) {
            return;
        }
        cancelSettle();
        float end = cleared ? getWidth() : 0f;
        settleAnimator = ValueAnimator.ofFloat(contentView.getTranslationX(), end);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(a -> {
            // Every animation frame is reported, so the listener gets the same stream of offsets
            // as during a drag.
            int oldl = (int) contentView.getTranslationX();
            float t = (Float) a.getAnimatedValue();
            contentView.setTranslationX(t);
            if (onSlideListener != null) {
                onSlideListener.onSlide(contentView, (int) t, 0, oldl, 0);
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A settle back to the same end, after a drag that didn't pass its third, changes
                // no state and sends no state event.
                boolean changed = contentCleared != cleared;
                contentCleared = cleared;
                if (changed) {
                    setState(cleared ? STATE_CLEARED : STATE_NORMAL);
                }
            }
        });
        settleAnimator.start();
    }

    private void setState(int newState) {
        state = newState;
        if (onSlideListener != null) {
            onSlideListener.onStateChanged(newState);
        }
    }

    /**
     * Slides the anchor list in.
     */
    public void openAnchorList() {
        // Ignored when the list is already open or the listener forbids sliding; otherwise it
        // animates like a released drag.
        if (!listOpen && canSlide()) {
            animateList(true);
        }
    }

    /**
     * Back to the plain room: the list shut and the top layer in place, at once.
     */
    public void restore() {
        // Cancelling a settle runs its end callback, so the fields are reset only after it.
        cancelSettle();
        dragMode = MODE_NONE;
        boolean wasOpen = listOpen;
        listOpen = false;
        contentCleared = false;
        if (contentView != null) {
            int oldl = (int) contentView.getTranslationX();
            contentView.setTranslationX(0f);
            // The top layer reports only a real move, from oldl to 0.
            if (onSlideListener != null && oldl != 0) {
                onSlideListener.onSlide(contentView, 0, 0, oldl, 0);
            }
        }
        if (listView != null) {
            listView.setTranslationX(listView.getWidth());
            if (wasOpen && onSlideListener != null) {
                // The list reports only when it was open, with its shut offset.
                onSlideListener.onSlide(listView, listView.getWidth(), 0, 0, 0);
            }
        }
        // Sends at most one NORMAL event, and none when the state is already normal.
        if (state != STATE_NORMAL) {
            setState(STATE_NORMAL);
        }
    }

    public interface OnSlideListener {
        void onStateChanged(int state);

        /**
         * view moved to left edge l (its horizontal offset); for the anchor list this comes once a
         * movement ends.
         */
        void onSlide(View view, int l, int t, int oldl, int oldt);

        boolean canSlide();
    }
}
