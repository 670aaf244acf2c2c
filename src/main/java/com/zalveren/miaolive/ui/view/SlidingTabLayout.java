/*
 * Builds one TextView per adapter page inside a LinearLayout in this scroll view, and registers
 * itself as the pager's page-change listener. onPageScrolled stores the left page and the scroll
 * fraction in currentTab and currentPositionOffset. Both scrollToCurrentTab and onDraw read these,
 * so the indicator slides between tabs and the row keeps the current tab centred. onPageSelected
 * only recolours the titles. notifyDataSetChanged must be called again whenever the adapter's
 * pages change.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of text tabs for a ViewPager, one per page with the adapter's page title. Tapping a tab
 * shows its page; the selected tab is drawn in the select colour with an indicator line under it,
 * which follows the pager while it scrolls. The row scrolls horizontally when it is wider than the
 * view.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the page on the left of the current scroll. During a swipe this is not always the
     * selected page.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab toward the next tab.
     */
    private float currentPositionOffset;

    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");
    private float textSize;
    private float tabPadding;
    private float indicatorHeight;
    private float indicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the row to the view width when the tabs are narrower.
        // Will-not-draw is turned off so that onDraw paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Sizes are kept in pixels. The 15sp text size is later applied with the PX unit so it is
        // not scaled twice.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        tabPadding = dp2px(12);
        indicatorHeight = dp2px(3);
        indicatorWidth = dp2px(16);
        indicatorPaint.setColor(textSelectColor);
    }

    /**
     * Binds the tabs to the pager and builds one tab per page. The pager must have its adapter.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // The old pager loses this listener first, so it no longer moves these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's current pages and titles.
     */
    public void notifyDataSetChanged() {
        // Views are cleared before the pager check, so with no pager the row ends up empty.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        tab.setOnClickListener(v -> {
            // Tapping the tab already shown does nothing.
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Each tab is inserted at its own index, so tabs stay in page order as they are built from
        // 0 up.
        tabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? textSelectColor : textUnselectColor);
            }
        }
        invalidate();
    }

    /**
     * Keeps the selected tab in view while the pager scrolls.
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab, shifted by the swipe fraction. Example: tab left 300, width 100, offset
        // 0.5 and view width 400 give 300 + 50 - 150 = 200. Negative results are clamped to 0.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the visible pair, so currentTab tracks the swipe
        // itself.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor, and when setIndicatorHeight(0) has turned the line off.
        if (isInEditMode() || indicatorHeight <= 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Between two pages the indicator moves toward the next tab by the scroll offset.
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Example: current tab 0..100, next tab 100..180 and offset 0.25 give left 25 and
            // right 120, so the centre is 72.5.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        // The line is indicatorWidth wide and centred under the tab, but never wider than the tab
        // itself. It sits on the bottom edge of the view.
        float half = Math.min(indicatorWidth, right - left) / 2f;
        int height = getHeight();
        canvas.drawRect(center - half, height - indicatorHeight, center + half, height, indicatorPaint);
    }

    public void setCurrentTab(int currentTab) {
        // The field is set even with no pager. With a pager, its own callbacks then do the
        // recolouring and move the indicator.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        // The indicator shares the selected title colour.
        indicatorPaint.setColor(textSelectColor);
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection(currentTab);
    }

    /**
     * Height of the indicator line in dp; 0 hides it.
     */
    public void setIndicatorHeight(float indicatorHeight) {
        // Takes dp and stores px, like the other sizes.
        this.indicatorHeight = dp2px(indicatorHeight);
        invalidate();
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
