/*
 * A LinearLayout that inflates a layout holding two TextViews and styles them from XML attributes.
 * The constructor reads resource defaults, lets attributes override them, and then calls
 * initViews. initViews finds both views and applies their colour, pixel size, the gap between them
 * and any initial text. getTextNum reads the first view back as an int.
 */
package com.tg.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.R;

/**
 * 两行Text
 *
 * <p>布局为水平或者垂直
 * <p>{@link R.styleable#TwoLineTextView}
 * <p>布局实例 {@link R.layout#view_two_line}
 */
public class TwoLineTextView extends LinearLayout {

    private TextView textNum;
    private TextView text;
    private int textNumColor, textColor;
    private float textNumSize, textSize;
    private float margin;
    private String textNumText,textText;


    public TwoLineTextView(Context context) {
        this(context, null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        // Inflating with attachToRoot true adds the layout's children to this view, so
        // findViewById in initViews can reach tv_num and tv.
        LayoutInflater.from(context).inflate(R.layout.view_two_line, this, true);

        //默认属性
        textNumColor = context.getResources().getColor(R.color.black_60);
        textColor = context.getResources().getColor(R.color.black_40);
        //默认字体尺寸
        textNumSize = context.getResources().getDimension(R.dimen.sp13);
        textSize = context.getResources().getDimension(R.dimen.sp12);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView);

        textNumColor = ta.getColor(R.styleable.TwoLineTextView_firstTextColor, textNumColor);
        textColor = ta.getColor(R.styleable.TwoLineTextView_secondTextColor, textColor);
        // Sizes are read as pixels, which is why initViews applies them with COMPLEX_UNIT_PX
        // rather than as sp.
        textNumSize = ta.getDimension(R.styleable.TwoLineTextView_firstTextSize, textNumSize);
        textSize = ta.getDimension(R.styleable.TwoLineTextView_secondTextSize, textSize);
        margin = ta.getDimension(R.styleable.TwoLineTextView_margin, 0);

        textNumText = ta.getString(R.styleable.TwoLineTextView_firstText);
        textText = ta.getString(R.styleable.TwoLineTextView_secondText);

        ta.recycle();

        initViews();
    }


    private void initViews() {
        textNum = findViewById(R.id.tv_num);
        text = findViewById(R.id.tv);

        textNum.setTextColor(textNumColor);
        textNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNumSize);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The gap goes on the second view's top margin when the layout is vertical and on its left
        // margin when horizontal. Orientation comes from the attributes the LinearLayout
        // constructor read. A margin of 0 leaves the inflated params unchanged.
        if (margin > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text.getLayoutParams();
            if (this.getOrientation() == LinearLayout.VERTICAL) {
                layoutParams.topMargin = (int) margin;
            } else {
                layoutParams.leftMargin = (int) margin;
            }
        }

        // Empty or missing attribute text keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(textNumText)) {
            textNum.setText(textNumText);
        }
        if (!TextUtils.isEmpty(textText)) {
            text.setText(textText);
        }
    }

    public void setText(String textText) {
        text.setText(textText);
    }

    /**
     * Returns the parsed value only for a non-empty, all-digit string: "42" gives 42, while "4.2",
     * "-3" or "" give 0. The extra empty check matters because isDigitsOnly accepts "". Digit
     * strings beyond int range make parseInt throw.
     */
    public int getTextNum() {
        String s = textNum.getText().toString();
        if (TextUtils.isDigitsOnly(textNum.getText()) && !"".equals(s)) {
            return Integer.parseInt(s);
        } else {
            return 0;
        }
    }

    public void setTextNum(String text) {
        textNum.setText(text);
    }

    public TextView getTv() {
        return text;
    }

    public TextView getTv_num() {
        return textNum;
    }
}
