/*
 * Static holder only: LayoutIds re-exports the waist home layout id read from com.tg.base.R.
 */
package com.tg.lib_waist;

import com.tg.base.R;

/**
 * Resource ids of the waist skin's module layouts.
 */
public final class WaistIds {

    private WaistIds() {
    }

    public static final class LayoutIds {
        public static final int waist_module_home_fragment = R.layout.waist_module_home_fragment;
    }
}
