package com.zalveren.miaolive.resources;

import com.zalveren.multiwater.R;

/**
 * Attribute sets that the project's custom views read with obtainStyledAttributes. Each array's
 * order is the index the reading view uses.
 */
public final class StyleableIds {

    /**
     * StyleTabLayout reads, by index: 1 the selected tab's text colour, 2 its text appearance,
     * 4 the unselected tabs' text colour, 5 their text appearance. It uses TabLayout's own
     * attributes, so a layout styles it like any TabLayout; 0 and 3 (indicator colour and tab
     * background) are TabLayout's and not read here.
     */
    public static final int[] StyleTabLayout = {
            R.attr.tabIndicatorColor,
            R.attr.tabSelectedTextColor,
            R.attr.tabTextAppearance,
            R.attr.tabBackground,
            R.attr.tabTextColor,
            R.attr.tabTextAppearance,
    };

    private StyleableIds() {
    }
}
