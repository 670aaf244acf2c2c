/*
 * The constructor stacks two full-size children, with the template image below and the centered
 * white text above. setStickerInfo then fills both, resizes the box, shifts it by translation and
 * makes it visible.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomStickerInfo;

/**
 * The anchor's sticker as viewers see it: the template image (imageID, a drawable id) and the
 * text, at the place and size the anchor gave it (x, y, dx, dy in pixels of the live screen).
 */
public class StickerUserShowConstrainLayout extends FrameLayout {
    private final ImageView bgView;
    private final TextView textView;

    public StickerUserShowConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgView = new ImageView(context);
        // FIT_XY stretches the template to the sticker box, whatever the image's own proportions.
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStickerInfo(RoomStickerInfo info) {
        // A null info changes nothing, including the current visibility.
        if (info == null) return;
        // Image id 0 keeps whatever template was shown before.
        if (info.getImageID() != 0) bgView.setImageResource(info.getImageID());
        textView.setText(info.getContent());
        // The box is resized only when both sizes are positive and layout params already exist;
        // otherwise it keeps its current size.
        if (info.getDx() > 0 && info.getDy() > 0 && getLayoutParams() != null) {
            getLayoutParams().width = info.getDx();
            getLayoutParams().height = info.getDy();
            setLayoutParams(getLayoutParams());
        }
        // Translation moves the view from where its parent placed it, so x and y act as offsets
        // from that spot.
        setTranslationX(info.getX());
        setTranslationY(info.getY());
        setVisibility(VISIBLE);
    }
}
