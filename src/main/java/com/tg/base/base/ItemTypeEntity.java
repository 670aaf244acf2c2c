package com.tg.base.base;

/**
 * A multi-type list item (see MultiTypeItem), under the name the chat models use.
 */
public interface ItemTypeEntity extends MultiTypeItem {
}
