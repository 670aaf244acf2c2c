/*
 * fillBuffer can be called repeatedly on one instance, and each call overwrites every field from a
 * 400-byte buffer. The buffer holds four ints at 0, 4, 8 and 12, then a 64-byte sender name, a
 * 256-byte photo string at 80 and a 64-byte target name at 336.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.miaolive.util.TextFormat;

public class Firework {
    private int fromIdx, index, pos, fromLevel;
    private String fromName, fromPhoto, toName;

    public void fillBuffer(byte[] mFirework) {
        fromIdx = StructUtil.readInt(mFirework, 0);
        index = StructUtil.readInt(mFirework, 4);
        pos = StructUtil.readInt(mFirework, 8);
        fromLevel = StructUtil.readInt(mFirework, 12);
        // Only the sender name is unescaped; toName is stored exactly as read.
        fromName = TextFormat.unescape(StructUtil.readString(mFirework, 16, 64));
        fromPhoto = StructUtil.readString(mFirework, 80, 256);
        toName = StructUtil.readString(mFirework, 336, 64);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }
}
