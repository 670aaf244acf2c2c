/*
 * Exposes R.styleable.StyleTabLayout through this class so views read their custom attributes by
 * index, for example index 1 for selectedColor in the order the field lists.
 */
package com.zalveren.miaolive.resources;

import com.zalveren.multiwater.R;

/**
 * The attribute arrays of the app's own views, as aapt builds them from res/values/attrs.xml.
 * An index into an array is the position of the attribute in its declare-styleable, which lists
 * them alphabetically.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    /**
     * selectedBackground, selectedColor, selectedStyle, unselectedBackground, unselectedColor,
     * unselectedStyle.
     */
    public static final int[] StyleTabLayout = R.styleable.StyleTabLayout;
}
