package com.tg.base.base;

/**
 * A multi-type list item (see MultiTypeItem), under the name the task models use.
 */
public interface ItemTypeProvider extends MultiTypeItem {
}
