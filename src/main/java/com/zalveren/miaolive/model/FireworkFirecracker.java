/*
 * Fills a firecracker event from an 84-byte buffer: sender idx at 0, a 64-byte name at 4 that is
 * unescaped, then level, grade level, sex and lastTime as ints at 68, 72, 76 and 80. Fields have
 * getters only, so they change only through fillBuffer.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.miaolive.util.TextFormat;

public class FireworkFirecracker {
    private int fromIdx, fromLevel, fromGradeLevel, lastTime, sex;
    private String fromName;

    public void fillBuffer(byte[] mfc) {
        fromIdx = StructUtil.readInt(mfc, 0);
        fromName = TextFormat.unescape(StructUtil.readString(mfc, 4, 64));
        fromLevel = StructUtil.readInt(mfc, 68);
        fromGradeLevel = StructUtil.readInt(mfc, 72);
        sex = StructUtil.readInt(mfc, 76);
        lastTime = StructUtil.readInt(mfc, 80);
    }


    public int getFromGradeLevel() {
        return fromGradeLevel;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public int getLastTime() {
        return lastTime;
    }

    public int getSex() {
        return sex;
    }

}
