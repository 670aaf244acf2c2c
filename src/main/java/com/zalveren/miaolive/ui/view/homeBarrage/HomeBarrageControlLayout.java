package com.zalveren.miaolive.ui.view.homeBarrage;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveren.miaolive.ui.view.BarrageControlLayout;

/**
 * The barrage lanes over a recommended anchor's card on the home page; barrages float as they do
 * in the room.
 */
public class HomeBarrageControlLayout extends BarrageControlLayout {

    public HomeBarrageControlLayout(Context context) {
        super(context);
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
