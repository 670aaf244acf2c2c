/*
 * Shows ads as a near-endless pager that advances by itself, with one radio button per item as the
 * page indicator. setAdapter wires a BannerAdapter whose clicks come back here and go to the
 * item-child listener with the item index. A page-change callback checks the radio button for
 * position modulo the item count. startTurning runs an RxJava interval on an io thread, and each
 * tick posts a one-page advance to the view's thread. Touches and the host activity's start and
 * stop pause or resume that timer, and setCanLoop(true) must come before startTurning for any of
 * it to run.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Looping banner built on ViewPager2 with a radio button page indicator.
 */
public class ViewPager2Banner extends ConstraintLayout {
    private List<AdInfo> items;

    private ViewPager2 viewPager;
    private BannerFragmentStatePager fragmentAdapter;
    private RadioGroup radioGroup;
    private Context context;
    private int observing;
    /**
     * Kept so onDetachedFromWindow can remove the same observer instance it added.
     */
    private DefaultLifecycleObserver lifecycleObserver;
    private Disposable disposable;
    private boolean canLoop;
    private long interval;
    /**
     * A value of 0 means looping is off; touch and lifecycle restarts pass the stored value back
     * to startTurning.
     */
    private int startPosition;
    private ItemClickListener itemChildClickListener;


    public ViewPager2Banner(Context context) {
        this(context, null);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        observing = 0;
        setContext(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComponentActivity activity = getActivityContext();
        // The flag stops the observer from being added twice; it is removed on detach and added
        // again on reattach. Without an activity context, the timer is not tied to the activity's start
        // and stop.
        if (activity != null && observing == 0) {
            observing = 1;
            activity.getLifecycle().addObserver(lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    // Restarts with the last stored interval and startPosition; if those were
                    // never set to nonzero, this only stops.
                    if (canLoop) {
                        startTurning(interval, startPosition);
                    }
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    if (canLoop) {
                        stopTurning();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ComponentActivity activity = getActivityContext();
        if (activity != null && lifecycleObserver != null) {
            // Clearing the observer and the flag lets the next attach register a fresh observer.
            activity.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
            observing = 0;
            if (canLoop) {
                stopTurning();
            }
        }
    }

    private @Nullable
    ComponentActivity getActivityContext() {
        if (context != null && context instanceof ComponentActivity) {
            return (ComponentActivity) context;
        }
        return null;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewpage);
        radioGroup = findViewById(R.id.radioGroup_activity);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (CommonUtils.isListNotEmpty(items)) {
                    // Maps the adapter position to an item; for example, 4 items and position 9
                    // give index 1. Checking one button in a RadioGroup unchecks the previous one.
                    int index = position % items.size();
                    if (radioGroup.getChildCount() > 0)
                        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
                }
            }
        });
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setAdapter(List<AdInfo> items, boolean small) {
        this.items = items;
        BannerAdapter adapter = new BannerAdapter(context, items);
        viewPager.setAdapter(adapter);
        // The adapter reads the listener at click time, so setting it after the pager gets the
        // adapter still catches every click.
        adapter.setClickListener(this::dispatchItemClick);
        // items must not be null here, since size() is called on it directly.
        updateIndicators(items.size(), small);
    }

    private void dispatchItemClick(View v, int pos) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onClick(v, pos);
        }
    }

    public void setAdapter(List<AdInfo> items) {
        // Uses the full-size indicator buttons.
        setAdapter(items, false);
    }


    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setFragmentAdapter() {
        fragmentAdapter = new BannerFragmentStatePager((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void updateIndicators(int count, boolean small) {
        // With one item or none, the group is hidden and any buttons from an earlier call stay in
        // it.
        if (count > 1) {
            radioGroup.setVisibility(VISIBLE);
            if (radioGroup.getChildCount() > 0) {
                // Clears buttons from an earlier call so the count matches the new list.
                radioGroup.removeAllViews();
            }
            for (int i = 0; i < count; i++) {
                RadioButton radioButton = new AppCompatRadioButton(context);
                // Padding is in pixels and on the left only: 5 for small buttons, 10 otherwise.
                int padding = small ? 5 : 10;
                radioButton.setPadding(padding, 0, 0, 0);
                int res = small ? R.drawable.selector_activity_radiobutton_out_small : R.drawable.selector_activity_radiobutton_out;
                radioButton.setButtonDrawable(res);
                radioGroup.addView(radioButton, i);
            }
            // Marks item 0 as current until the first page-selected callback moves the check.
            if (radioGroup.getChildCount() > 0)
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);

        } else {
            radioGroup.setVisibility(GONE);
        }
    }


    public void setFragmentData(List<BaseFragment> fragments) {
        fragmentAdapter.setFragments(fragments);
        // Fragments use full-size indicators; setFragmentAdapter must have been called first.
        updateIndicators(fragments.size(), false);
    }


    public void startTurning(long interval, int startPosition) {
        // A startPosition of 0 turns looping off and disposes any timer; nonzero values are only
        // stored for restarts.
        if (startPosition == 0) {
            this.startPosition = 0;
            stopTurning();
            return;
        }
        if (!canLoop) {
            return;
        }
        // Disposing first keeps at most one timer driving the pager, even when touches restart it
        // repeatedly.
        stopTurning();
        this.interval = interval;
        this.startPosition = startPosition;
        // The first tick comes 5 seconds after subscribing, then one every interval seconds; for
        // example, an interval of 3 gives ticks at 5, 8 and 11 seconds.
        disposable = Observable.interval(5L, interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTimerTick);
    }

    private void onTimerTick(Long delay) throws Throwable {
        post(this::scrollToNext);// switch pages on the view's thread
    }

    private void scrollToNext() {
        // Steps one page forward; the adapter's wrapping count lets this repeat the ads in order.
        int i = viewPager.getCurrentItem();
        viewPager.setCurrentItem(i + 1);

    }

    public void stopTurning() {
        // Does nothing when no timer exists or it is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Pressing pauses the timer and lifting, cancelling or an outside touch restarts it, so
        // auto-scroll does not move pages under a finger. The event still reaches the children
        // afterwards.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // A restart waits the full 5 second first delay again before the next page turn.
                if (canLoop) startTurning(interval, startPosition);
                break;
            case MotionEvent.ACTION_DOWN:
                if (canLoop) stopTurning();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPointViewVisible(boolean isPointVisible) {
        // Overrides what updateIndicators set; a later setAdapter or setFragmentData may show or
        // hide the group again.
        radioGroup.setVisibility(isPointVisible ? VISIBLE : GONE);
    }

    public void setFirstItemPos(int pos) {
        viewPager.setCurrentItem(pos);
    }
}
