/*
 * Keeps its own copy of the entries in data, which the ViewPager's adapter reads. Every change
 * goes through refreshPages, which rebuilds all pages and the dot row and then marks the current
 * dot again. Turning is a Runnable on the main-thread Handler that posts itself again.
 * startTurning posts it, but only while canLoop is set. Each run moves one page and posts the next
 * run. stopTurning, setCanLoop(false) or detaching from the window removes it. A tap on a page
 * hands that page's RoomTurnInfo to the OnBannerClickListener.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.RoomTurnInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The turning banner of the room's top bar: one page per RoomTurnInfo, a row of points under it,
 * and a timer that moves to the next page while looping is on.
 */
public class LotteryBanner extends FrameLayout {

    /**
     * Receives the RoomTurnInfo behind the tapped page. While no listener is set, a tap does
     * nothing.
     */
    public interface OnBannerClickListener {
        void onBannerClick(RoomTurnInfo roomTurnInfo);
    }

    private final List<RoomTurnInfo> data = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Bound to the main looper, so turnTask always runs on the UI thread, where the ViewPager may
     * be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerClickListener onBannerClickListener;
    /**
     * Gate for turning. While it is false, startTurning returns without posting anything.
     */
    private boolean canLoop;
    /**
     * Cleared by stopTurning. A run that is already executing then returns at its first check and
     * does not post itself again.
     */
    private boolean turning;
    private long intervalMillis;
    /**
     * Set by startTurning's count. It is not tied to data.size(), so the caller must pass a count
     * that matches the pages.
     */
    private int pageCount;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn. The task ends here without posting
            // again, so the loop stops.
            if (!turning || pageCount <= 1) return;
            // Wraps to the first page. For example, with pageCount 3 and page 2 showing, (2 + 1) %
            // 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageCount, true);
            handler.postDelayed(this, intervalMillis);
        }
    };

    public LotteryBanner(Context context) {
        this(context, null);
    }

    public LotteryBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager is built in code, so it is given a generated id here.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The dot row is added after the pager, so it is drawn over the pager's bottom centre.
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(pointLayout, pointParams);

        // Keeps the highlighted dot in step with the page, whether the user swiped or the timer
        // turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * The banner shows the given list's entries; the list is copied.
     */
    public void setMyData(List<RoomTurnInfo> turnInfoList) {
        data.clear();
        // A null list leaves the banner empty rather than failing.
        if (turnInfoList != null) data.addAll(turnInfoList);
        refreshPages();
    }

    /** A lottery was added to the list the banner shows. */
    public void notifyLotteryItem() {
        refreshPages();
    }

    /** A lottery was taken from the list the banner shows. */
    public void deletLotteryItem() {
        refreshPages();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) stopTurning();
    }

    /**
     * Moves one page every seconds, over count pages. Does nothing while looping is off.
     */
    public void startTurning(long seconds, int count) {
        // Cancelling first means that calling this twice never leaves two tasks posted at once.
        stopTurning();
        if (!canLoop) return;
        // Seconds become milliseconds. For example, 3 gives 3000.
        intervalMillis = seconds * 1000L;
        pageCount = count;
        turning = true;
        // The first move comes one interval after the call, not at once.
        handler.postDelayed(turnTask, intervalMillis);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public void setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFirstItemPos(int position) {
        // A position outside the current pages is ignored. A valid one is shown at once, without
        // animation.
        if (position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending task so the handler stops posting to a view that has left the
        // window.
        stopTurning();
    }

    private void refreshPages() {
        // The adapter reports POSITION_NONE for every page, so this notification rebuilds all
        // pages from data.
        adapter.notifyDataSetChanged();
        pointLayout.removeAllViews();
        // The dot is 6dp across, with a third of that as side and bottom margins. For example, at
        // density 3 that is 18px dots with 6px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 3, 0, size / 3, size / 3);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            pointLayout.addView(point, params);
        }
        // Marks the dot for whichever page the pager now shows.
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // The cast holds because refreshPages gives every dot a GradientDrawable background.
            GradientDrawable dot = (GradientDrawable) pointLayout.getChildAt(i).getBackground();
            // The current page's dot is opaque white. The others are half-transparent white.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    /**
     * The page's text: the reward of the lottery, as the draw result dialog words it.
     */
    private static String describe(RoomTurnInfo info) {
        LotteryDrawModel model = info.getModel();
        // An entry without a model shows the bare label.
        if (model == null) return "抽奖";
        // Reward type 1 appends the amount with the coin unit, and type 2 appends it with the cash
        // unit. Any other type shows the bare label.
        switch (model.getRewardType()) {
            case 1:
                return "抽奖 " + model.getRewardAmount() + "喵币";
            case 2:
                return "抽奖 " + model.getRewardAmount() + "现金";
            default:
                return "抽奖";
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The entry is captured so that a tap reports this page's info even after other pages
            // change.
            RoomTurnInfo info = data.get(position);
            TextView textView = new TextView(container.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setText(describe(info));
            textView.setOnClickListener(v -> {
                if (onBannerClickListener != null) onBannerClickListener.onBannerClick(info);
            });
            // The pager needs the page added to the container here. The returned view is also the
            // key that isViewFromObject compares against.
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt on every change, so a removed entry never lingers. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
