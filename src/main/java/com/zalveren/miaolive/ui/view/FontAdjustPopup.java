/*
 * Wraps a FontAdjustView in a full-width popup shown at the bottom and registers itself as the
 * view's FontAdjustListener. Concrete subclasses supply those callbacks, while setFontSize pushes
 * a size back into the view.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalveren.multiwater.R;

public abstract class FontAdjustPopup extends PopupWindow implements FontAdjustView.FontAdjustListener {

    private Context context;
    private FontAdjustView fontAdjustView;

    public FontAdjustPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The inner view is built right away in the constructor, so setFontSize can be called at any
     * time after construction.
     */
    private void initView() {
        View contentView = View.inflate(context, R.layout.pop_font_adjust, null);
        fontAdjustView = contentView.findViewById(R.id.font_adjust);
        fontAdjustView.setOnFontChangeListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Places the popup at the bottom of the anchor's window, with no offset.
     */
    public void showAtBottom(View anchorView) {
        super.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setFontSize(int size) {
        fontAdjustView.setFontSize(size);
    }
}
