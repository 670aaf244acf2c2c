/*
 * Integer ids of the binding variables that setVariable and onToolbarChanged compare against.
 */
package com.example.lib_wanfeng;

public class BindingVariables {
    public static final int ALL;
    public static final int CLICK;
    public static final int PADDING_TOP;
    public static final int VISIBLE;

    static {
        ALL = 0;
        CLICK = 3;
        PADDING_TOP = 11;
        VISIBLE = 19;
    }
}
