/*
 * Stacks three children built in code: the template image, a full-size centred white text, and a
 * close mark at the top end that starts hidden. The text is read from KvStore under
 * StickerEditConstrainLayout.textKey(), or is empty when unset, so it shows whatever was last
 * saved there. A click anywhere reports onStickerClick, and a click on the close mark reports
 * onStickerClose. pkToHide and endPkToShow hide the view and bring it back only if it was visible
 * before.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.miaolive.util.KvStore;

/**
 * The anchor's sticker on the live screen: the chosen template image (a drawable id), the sticker
 * text over it, and a close mark while it is being edited. Tapping the sticker asks to edit its
 * text; the close mark removes it. It steps aside during a PK and comes back after.
 */
public class StickerConstrainLayout extends FrameLayout {

    public interface OnStickerClickListener {
        void onStickerClick();

        void onStickerClose();
    }

    private final ImageView bgView;
    private final TextView textView;
    private final TextView closeView;
    private OnStickerClickListener onStickerClickListener;
    /** Whether the sticker showed when a PK hid it. */
    private boolean hiddenForPk;

    public StickerConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgView = new ImageView(context);
        addView(bgView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Added after the image so it draws on top of it. The close mark, added last, draws over
        // both.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setOnClickListener(v -> {
            if (onStickerClickListener != null) onStickerClickListener.onStickerClick();
        });
        // The close mark has its own listener, so its taps go to onStickerClose rather than to the
        // layout's click.
        closeView.setOnClickListener(v -> {
            if (onStickerClickListener != null) onStickerClickListener.onStickerClose();
        });
    }

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
    }

    /**
     * @param stickerId the template's drawable id
     * @param boxToShow whether the close mark shows
     */
    public void setBgAndText(int stickerId, boolean boxToShow) {
        bgView.setImageResource(stickerId);
        // The text is read again on each call, so it reflects the latest save.
        textView.setText(KvStore.getString2(StickerEditConstrainLayout.textKey(), ""));
        setIvStickerCloseShow(boxToShow ? VISIBLE : GONE);
    }

    /** Shows the saved text again; during a PK the text is left out. */
    public void setStickerText(boolean isPk) {
        // Outside a PK this is the same read as in setBgAndText. During a PK the text is emptied
        // but the image stays.
        textView.setText(isPk ? "" : KvStore.getString2(StickerEditConstrainLayout.textKey(), ""));
    }

    public void setIvStickerCloseShow(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void pkToHide() {
        // Recording the prior state means a sticker that was hidden before the PK stays hidden
        // after it.
        hiddenForPk = getVisibility() == VISIBLE;
        setVisibility(GONE);
    }

    public void endPkToShow() {
        if (hiddenForPk) {
            setVisibility(VISIBLE);
            hiddenForPk = false;
        }
    }
}
