/*
 * Immutable event carrying one panel type number, fixed by the constructor with no setter.
 */
package com.zalveren.miaolive.model.event;

/**
 * A sticker panel was closed: type 1 the sticker panel, 2 the gesture panel.
 */
public class StickerEvent {

    private int type;

    public StickerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
