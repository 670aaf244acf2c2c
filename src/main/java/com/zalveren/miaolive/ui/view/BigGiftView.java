/*
 * Builds a horizontal row in code, a round head image followed by one line of text. Each
 * showBigGift call fills both from an SVGAGift, and nothing is kept between calls besides the two
 * child views.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.SVGAGift;

/**
 * The line shown over a big (SVGA) gift animation: the sender's head, and who sent which gift to
 * whom, with the count.
 */
public class BigGiftView extends LinearLayout {

    private final CircleImageView headView;
    private final TextView infoText;

    public BigGiftView(Context context) {
        this(context, null);
    }

    public BigGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 36dp is converted to pixels for the current screen, e.g. 108px at density 3. The same
        // value also sizes the text's left padding.
        int headSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

        headView = new CircleImageView(context);
        addView(headView, new LayoutParams(headSize, headSize));

        infoText = new TextView(context);
        // A quarter of the head size, 9dp, separates the text from the head.
        infoText.setPadding(headSize / 4, 0, 0, 0);
        addView(infoText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showBigGift(SVGAGift gift) {
        // A null gift leaves whatever the row showed last.
        if (gift == null) {
            return;
        }
        headView.setImage(gift.getFromHead());
        infoText.setText(gift.getFromName() + " 送给 " + gift.getToName() + " " + gift.getName() + " x" + gift.getCount());
    }
}
