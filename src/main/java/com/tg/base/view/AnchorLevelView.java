/*
 * Builds its two children in code: an icon and a small white number side by side, vertically
 * centred. Nothing is displayed until initLevelRes is called, and it must be called again whenever
 * the shown level changes.
 */
package com.tg.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.common.LevelResources;

/**
 * An anchor's level: the icon of the level's band (LevelResources) and the level number. Level 0
 * has no icon and no number.
 */
public class AnchorLevelView extends LinearLayout {

    private final ImageView icon;
    private final TextView levelText;

    public AnchorLevelView(Context context) {
        this(context, null);
    }

    public AnchorLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        // Height follows the view while width wraps; with adjustViewBounds the icon keeps its
        // aspect ratio as it scales.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        levelText = new TextView(context);
        levelText.setTextColor(Color.WHITE);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Without font padding, the 10sp number sits tight against the icon's vertical centre.
        levelText.setIncludeFontPadding(false);
        addView(levelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void initLevelRes(int anchorLevel) {
        int res = LevelResources.getAnchorIconResource(anchorLevel);
        // A resource id of 0 means no icon; both views are cleared so that a reused view does not
        // keep the previous level.
        if (res == 0) {
            icon.setImageDrawable(null);
            levelText.setText("");
            return;
        }
        icon.setImageResource(res);
        levelText.setText(String.valueOf(anchorLevel));
    }
}
