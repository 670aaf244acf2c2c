/*
 * Holds copies of two R.layout ids in a nested class; the private constructor stops instantiation.
 */
package com.example.lib_wanfeng;

/**
 * Resource ids of the wanfeng skin's module layouts.
 */
public final class WanfengIds {

    private WanfengIds() {
    }

    public static final class LayoutIds {
        public static final int wanfeng_module_home_fragment = R.layout.wanfeng_module_home_fragment;
        public static final int wanfeng_module_me_fragment = R.layout.wanfeng_module_me_fragment;
    }
}
