package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * Stand-in for zhpan BannerViewPager 3.x (JitPack only): a ViewPager2 of pages from a
 * {@link BaseBannerAdapter}, looping and auto-playing every interval ms while its lifecycle is
 * resumed, with an {@link IndicatorView} (its own at the bottom centre, or the one set). Page and
 * indicator styles are stored; pages always slide (ViewPager2's own smooth scroll, which does not
 * take the scroll duration).
 */
public class BannerViewPager extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private IndicatorView indicatorView;
    private boolean ownIndicator = true;
    private BaseBannerAdapter<?> adapter;
    private OnPageClickListener onPageClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    private int scrollDuration;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private Integer sliderGap, sliderNormalWidth, sliderCheckedWidth, sliderNormalColor, sliderCheckedColor;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1 && autoPlay) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) next = 0;
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorView, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null && indicatorView != null) {
                    indicatorView.onPageSelected(adapter.getRealPosition(position));
                }
            }
        });
    }

    public BannerViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) canLoop = true;
        return this;
    }

    public BannerViewPager setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) autoPlay = false;
        return this;
    }

    public BannerViewPager setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public BannerViewPager setIndicatorSliderWidth(int width) {
        return setIndicatorSliderWidth(width, width);
    }

    public BannerViewPager setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        sliderNormalWidth = normalWidth;
        sliderCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager setIndicatorSliderColor(int normalColor, int checkedColor) {
        sliderNormalColor = normalColor;
        sliderCheckedColor = checkedColor;
        return this;
    }

    /** Uses the given indicator (laid out by the caller) instead of the pager's own. */
    public BannerViewPager setIndicatorView(IndicatorView view) {
        if (view == null || view == indicatorView) return this;
        if (ownIndicator) removeView(indicatorView);
        ownIndicator = false;
        indicatorView = view;
        return this;
    }

    /** Shows or hides the indicator (a View visibility constant). */
    public BannerViewPager setIndicatorVisibility(int visibility) {
        if (indicatorView != null) indicatorView.setVisibility(visibility);
        return this;
    }

    public BannerViewPager setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public void create() {
        create(null);
    }

    /** Shows the pages for the list and, with auto-play on, starts looping. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void create(List<?> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        stopLoop();
        ((BaseBannerAdapter) adapter).setData(data);
        adapter.setCanLoop(canLoop);
        adapter.onPageClick = (view, position) -> {
            if (onPageClickListener != null) onPageClickListener.onPageClick(view, position);
        };
        viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        if (sliderGap != null) indicatorView.setSliderGap(sliderGap);
        if (sliderNormalWidth != null) indicatorView.setSliderWidth(sliderNormalWidth, sliderCheckedWidth);
        if (sliderNormalColor != null) indicatorView.setSliderColor(sliderNormalColor, sliderCheckedColor);
        indicatorView.setPageSize(size);
        indicatorView.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        int start = canLoop && size > 1 ? (BaseBannerAdapter.MAX_VALUE / 2) * size : 0;
        viewPager.setCurrentItem(start, false);
        indicatorView.onPageSelected(0);
        startLoop();
    }

    public void refreshData(List<?> data) {
        create(data);
    }

    public List<?> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getListSize() == 0) return;
        int current = viewPager.getCurrentItem();
        int real = adapter.getRealPosition(current);
        viewPager.setCurrentItem(current + (item - real), smoothScroll);
    }

    /**
     * Unlike BannerViewPager, which stops the loop while a finger is down on the pages and starts
     * it again on release, this stub has no touch handling, so auto-play goes on turning pages
     * while the user drags or holds them.
     */
    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getListSize() <= 1) return;
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
