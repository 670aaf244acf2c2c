/*
 * Shows photos in a ViewPager2 that the user cannot swipe or touch and that moves forward one page
 * per timer tick. startTurning starts an RxJava interval on an io thread, and each tick posts
 * scrollToNext to the view's thread; stopTurning disposes it. Attaching to a window registers one
 * activity lifecycle observer and restarts the timer. The activity's start and stop restart and
 * stop it, and detaching stops it. setCanLoop(true) must come before startTurning, and
 * onFinishInflate must have run before any method that uses the pager.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.model.AdListphoto;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeItemBanner extends ConstraintLayout {
    private List<AdListphoto> items;
    private ViewPager2 viewPager;
    private BannerFragmentStatePager fragmentAdapter;
    private Context context;
    /**
     * Set to 1 once the observer is added and never reset, so each banner registers at most one
     * observer with its activity.
     */
    private int observing;
    private Disposable disposable;
    private boolean canLoop;
    private long interval;
    private int startPosition;




    public HomeItemBanner(Context context) {
        this(context, null);
    }

    public HomeItemBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        observing = 0;
        setContext(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComponentActivity activity = getActivityContext();
        // Without a ComponentActivity context, no observer is added and the timer follows only
        // attach and detach.
        if (activity != null && observing == 0) {
            observing = 1;
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    // The attachment check keeps an activity restart from starting the timer for a
                    // banner that is no longer in a window.
                    if (canLoop && isAttachedToWindow()) {
                        startTurning(interval,startPosition);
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
        // Restarts with the last stored interval and startPosition. If startTurning never got a
        // nonzero startPosition, this call only stops the timer.
        if (canLoop) {
            startTurning(interval, startPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes the timer first so no more ticks post page changes to a detached view.
        stopTurning();
        super.onDetachedFromWindow();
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
        // Pages move only by code; the layout must contain this ViewPager2 or the call throws.
        viewPager.setUserInputEnabled(false);
    }

    public void setAdapter(List<AdListphoto> items) {
        this.items = items;
        HomeItemAdapter adapter = new HomeItemAdapter(context, items);
        viewPager.setAdapter(adapter);
    }


    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setFragmentAdapter() {
        // The cast needs the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        fragmentAdapter = new BannerFragmentStatePager((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }




    public void setFragmentData(List<BaseFragment> fragments) {
        // Requires setFragmentAdapter first; fragmentAdapter stays null until then.
        fragmentAdapter.setFragments(fragments);
    }


    public void startTurning(long interval, int startPosition) {
        // A startPosition of 0 turns looping off: 0 is stored so later restarts also stop, and any
        // running timer is disposed. Nonzero values are only kept for restarts and are not used as
        // a page.
        if (startPosition == 0) {
            this.startPosition = 0;
            stopTurning();
            return;
        }
        // Without setCanLoop(true) first, this returns before any timer exists.
        if (!canLoop) {
            return;
        }
        // Disposing the old subscription first keeps at most one timer driving the pager.
        stopTurning();
        this.interval = interval;
        this.startPosition = startPosition;
        // The first tick comes 3 seconds after subscribing, then one every interval seconds; for
        // example, an interval of 5 gives ticks at 3, 8 and 13 seconds.
        disposable = Observable.interval(3L, interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTimerTick);
    }

    private void onTimerTick(Long delay) throws Throwable {
        post(this::scrollToNext);// switch pages on the view's thread
    }

    private void scrollToNext() {
        // Steps one page forward; with the wrapping adapter, this cycles through the photos.
        int i = viewPager.getCurrentItem();
        viewPager.setCurrentItem(i + 1);

    }

    public void stopTurning() {
        // Does nothing when no timer was started or it is already disposed; the field keeps the
        // disposed reference.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // Touches are swallowed so the banner never reacts to them
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return false;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPointViewVisible(boolean isPointVisible) {

    }

    public void setFirstItemPos(int pos) {
        // ViewPager2's one-argument setCurrentItem scrolls smoothly to the page.
        viewPager.setCurrentItem(pos);
    }
}
