/*
 * Builds one barrage row in code, a rounded translucent pill holding a head image and a
 * single-line text, and routes its two tap targets to an OnBarrageListener. setBarrage fills the
 * views; the listener and barrage are read at tap time, so either may be set after the view is
 * built.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.Barrage;

/**
 * One floating barrage: the sender's head, name and text. Tapping the head opens the sender's
 * card; tapping the text follows the barrage's game link when it has one, its room link when it
 * comes from the whole server, and the sender's card otherwise.
 */
public class BarrageLayout extends LinearLayout {

    public interface OnBarrageListener {
        void onFloatCardClick(Barrage barrage);

        void onFloatRoomClick(Barrage barrage);

        void onFloatGameClick(Barrage barrage);
    }

    private final PhotoView headView;
    private final TextView textView;
    private Barrage barrage;
    private OnBarrageListener onBarrageListener;

    public BarrageLayout(Context context) {
        this(context, null);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        // All sizes are dp values times density: 16dp corners, 4dp padding with 12dp on the right,
        // and a 28dp head.
        background.setCornerRadius(16 * density);
        setBackground(background);
        int padding = (int) (4 * density);
        setPadding(padding, padding, padding * 3, padding);

        headView = new PhotoView(context);
        int size = (int) (28 * density);
        addView(headView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setPadding(padding * 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        headView.setOnClickListener(v -> {
            // Nothing happens until both a listener and a barrage are set.
            if (onBarrageListener != null && barrage != null) onBarrageListener.onFloatCardClick(barrage);
        });
        textView.setOnClickListener(v -> onTextClick());
    }

    public void setBarrage(Barrage barrage) {
        this.barrage = barrage;
        // barrage must be non-null; it is used at once. Example: name "x" and content "hi" show
        // "x: hi"; a null name drops the prefix and a null content leaves only the prefix.
        headView.setImage(barrage.getFromHead());
        String name = barrage.getFromName() != null ? barrage.getFromName() + ": " : "";
        textView.setText(name + (barrage.getContent() != null ? barrage.getContent() : ""));
    }

    public Barrage getBarrage() {
        return barrage;
    }

    public void setOnBarrageListener(OnBarrageListener onBarrageListener) {
        this.onBarrageListener = onBarrageListener;
    }

    private void onTextClick() {
        if (onBarrageListener == null || barrage == null) return;
        // The order decides which wins: a barrage with a game id above 0 opens the game even if it
        // also comes from the whole server.
        if (barrage.getGameId() > 0) {
            onBarrageListener.onFloatGameClick(barrage);
        } else if (barrage.isFullServer()) {
            onBarrageListener.onFloatRoomClick(barrage);
        } else {
            onBarrageListener.onFloatCardClick(barrage);
        }
    }
}
