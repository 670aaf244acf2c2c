/*
 * A horizontal bar that draws three rounded layers: a full-width track, a second progress over it
 * and a first progress over that, each scaled against maxProgress. Values come from XML attributes
 * or from the setters. Setters that store progress call postInvalidate, so onDraw repaints using
 * the shared width, height, paint and rectangle fields. Only the two-argument setProgress
 * overloads clamp their values to the range 0 to maxProgress.
 */
package com.tg.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tg.base.R;

/**
 * 进度条
 */
public class ProgressBar extends View {

    private static final int defaultFirstColor = Color.parseColor("#ffff0000");
    private static final int defaultSecondColor = Color.parseColor("#99ffffff");
    private static final int defaultThirdColor = Color.parseColor("#4cffffff");

    /**
     * Divisor for both progress layers in onDraw and multiplier for the fractional setters; it
     * defaults to 100.
     */
    protected long maxProgress;
    private long firstProgress;
    private long secondProgress;
    private int firstProgressColor;
    private int secondProgressColor;
    private int thirdProgressColor;
    private int seekBarHeight;

    protected Paint mPaint;

    /**
     * Last measured size. Before the first measure they hold the screen width and 20dp.
     */
    protected int width;
    protected int height;
    protected RectF lineRectF;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);

        maxProgress = ta.getInt(R.styleable.ProgressBar_maxProgress, 100);
        firstProgress = ta.getInt(R.styleable.ProgressBar_firstProgress, 0);
        secondProgress = ta.getInt(R.styleable.ProgressBar_secondProgress, 0);
        firstProgressColor = ta.getColor(R.styleable.ProgressBar_firstProgressColor, defaultFirstColor);
        secondProgressColor = ta.getColor(R.styleable.ProgressBar_secondProgressColor, defaultSecondColor);
        thirdProgressColor = ta.getColor(R.styleable.ProgressBar_thirdProgressColor, defaultThirdColor);
        // Bar thickness defaults to 2dp, converted to pixels.
        seekBarHeight = ta.getDimensionPixelOffset(R.styleable.ProgressBar_seekBarHeight, dp2px(context, 2));
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(thirdProgressColor);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);

        // Provisional size until onMeasure runs; it matches the defaults onMeasure itself passes.
        width = getResources().getDisplayMetrics().widthPixels;
        height = dp2px(getContext(), 20);

        lineRectF = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the full screen width and a 20dp height, then lets the parent's spec shrink or
        // replace them.
        width = getMeasuredSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        height = getMeasuredSize(dp2px(getContext(), 20), heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * 获取测量的尺寸大小
     *
     * @param defaultSize 期望的默认大小
     * @param measureSpec 测量规格
     * @return size
     */
    public int getMeasuredSize(int defaultSize, int measureSpec) {
        // EXACTLY uses the offered size and UNSPECIFIED the default. AT_MOST gives the smaller of
        // the default and the offered size, e.g. default 1080 and AT_MOST 600 gives 600.
        int result = defaultSize;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            case View.MeasureSpec.EXACTLY:
                result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bar vertically. With height 60px and seekBarHeight 6px, the bar spans y 27
        // to 33. The corner radius uses integer division, so 5px gives radius 2.
        int seekY = (height - seekBarHeight) / 2;
        float cornerSize = seekBarHeight / 2;
        lineRectF.set(0, seekY, width, seekY + seekBarHeight);
        mPaint.setColor(thirdProgressColor);
        //  绘制seekBar
        canvas.drawRoundRect(lineRectF, cornerSize, cornerSize, mPaint);

        mPaint.setColor(secondProgressColor);
        //  绘制第二进度
        lineRectF.right = secondProgress * 1.0f / maxProgress * width;
        canvas.drawRoundRect(lineRectF, cornerSize, cornerSize, mPaint);
        // First progress is painted last, so it covers the second where they overlap.
        mPaint.setColor(firstProgressColor);
        //  绘制第一进度
        lineRectF.right = firstProgress * 1.0f / maxProgress * width;
        canvas.drawRoundRect(lineRectF, cornerSize, cornerSize, mPaint);
    }


    public long getMax() {
        return maxProgress;
    }

    /**
     * Neither clamps the stored progress nor redraws. The new max shows at the next draw.
     */
    public void setMax(long mMax) {
        this.maxProgress = mMax;
    }

    /**
     * Stores the value without clamping, unlike setProgress(long, long).
     */
    public void setProgress(long firstProgress) {
        this.firstProgress = firstProgress;
        postInvalidate();
    }

    public long getProgress() {
        return firstProgress;
    }

    public long getSecondProgress() {
        return secondProgress;
    }

    public void setSecondProgress(long secondProgress) {
        this.secondProgress = secondProgress;
        postInvalidate();
    }

    /**
     * Treats the argument as a fraction of max: 0.25f with max 100 becomes 25. The cast truncates
     * toward zero.
     */
    public void setSecondProgress(float secondProgress) {
        this.setSecondProgress((long) (secondProgress * maxProgress));
    }

    /**
     * Each value is clamped to 0..maxProgress, then both are stored and one redraw is posted. For
     * example, (-5, 150) with max 100 stores 0 and 100.
     */
    public void setProgress(long firstProgress, long secondProgress) {
        if (firstProgress < 0) {
            firstProgress = 0;
        }
        if (firstProgress > maxProgress) {
            firstProgress = maxProgress;
        }
        if (secondProgress < 0) {
            secondProgress = 0;
        }
        if (secondProgress > maxProgress) {
            secondProgress = maxProgress;
        }

        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        postInvalidate();
    }

    /**
     * Fraction form of the second value: (10, 0.5f) with max 200 becomes (10, 100) and then goes
     * through the same clamping.
     */
    public void setProgress(long firstProgress, float secondProgress) {
        this.setProgress(firstProgress, (long) (secondProgress * maxProgress));
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 2dp at density 2.75 is 5.5, and
     * adding 0.5 gives 6.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
