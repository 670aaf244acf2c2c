/*
 * Copies the water module's layout ids into nested LayoutIds so callers can name them through this
 * one class. The private constructor keeps ResIds from being instantiated.
 */
package com.tg.lib_water;

/**
 * Resource ids of the water skin's module layouts.
 */
public final class ResIds {

    private ResIds() {
    }

    public static final class LayoutIds {
        public static final int water_module_discovery_fragment = R.layout.water_module_discovery_fragment;
        public static final int water_module_home_fragment = R.layout.water_module_home_fragment;
        public static final int water_module_me_fragment = R.layout.water_module_me_fragment;
    }
}
