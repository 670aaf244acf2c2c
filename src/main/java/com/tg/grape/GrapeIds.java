/*
 * Holds only static constants: the private constructor prevents instances, and LayoutIds copies
 * three R.layout values under the same names.
 */
package com.tg.grape;

/**
 * Resource ids of the grape skin's module layouts.
 */
public final class GrapeIds {

    private GrapeIds() {
    }

    public static final class LayoutIds {
        public static final int grape_module_discovery_fragment = R.layout.grape_module_discovery_fragment;
        public static final int grape_module_home_fragment = R.layout.grape_module_home_fragment;
        public static final int grape_module_me_fragment = R.layout.grape_module_me_fragment;
    }
}
