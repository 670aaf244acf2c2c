package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.SVGAGift;

/**
 * The line shown above a big (SVGA) gift animation: the sender's head and name, the receiver's
 * name, and the gift with its count.
 */
public class BigGiftView extends LinearLayout {

    private final CircleImageView headView;
    private final TextView nameView;
    private final TextView giftView;

    public BigGiftView(Context context) {
        this(context, null);
    }

    public BigGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density + 0.5f);
        headView = new CircleImageView(context);
        addView(headView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        giftView = new TextView(context);
        giftView.setTextColor(Color.YELLOW);
        addView(giftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the line from the gift; a gift without a receiver name shows the sender alone.
     */
    public void showBigGift(SVGAGift gift) {
        headView.setImage(gift.getFromHead());
        String toName = gift.getToName();
        nameView.setText(toName == null || toName.isEmpty()
                ? gift.getFromName() : gift.getFromName() + " → " + toName);
        giftView.setText(gift.getName() + " x" + gift.getCount());
    }
}
