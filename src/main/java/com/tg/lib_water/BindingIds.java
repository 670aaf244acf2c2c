/*
 * Variable ids that the binding classes match in setVariable to pick setters.
 */
package com.tg.lib_water;

public class BindingIds {

    public static final int clickBrId = 3;
    public static final int paddingTopBrId = 0xB;
    public static final int visibleBrId = 0x13;
}
