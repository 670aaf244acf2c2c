/*
 * One-method contract giving each list item its own integer row type.
 */
package com.tg.base.base;

/**
 * A list item that names its own row type; MultiItemAdapter uses it as the view type, which
 * selects the row layout.
 */
public interface MultiTypeItem {
    int getItemType();
}
