/*
 * Wraps one row for a sectioned list adapter: a header flag fixed at construction and an untyped
 * payload.
 */
package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the room manager list: a header (its title) or a room (LiveRoom, MyMultiRoom...).
 */
public class RoomManagerSection extends JSectionEntity {

    /**
     * Untyped, so readers cast it to the row's type themselves; a wrong cast fails at runtime.
     */
    private Object object;

    private final boolean header;

    public RoomManagerSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
