/*
 * Decodes a 16-byte experience packet into user idx, grade level, current and next experience, as
 * ints at offsets 0, 4, 8 and 12.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;

//经验值
public class ExperienceInfo {
    private int userIdx, gradeLevel, curExp, nextExp;

    public ExperienceInfo(byte[] mExp) {
        userIdx = StructUtil.readInt(mExp, 0);
        gradeLevel = StructUtil.readInt(mExp, 4);
        curExp = StructUtil.readInt(mExp, 8);
        nextExp = StructUtil.readInt(mExp, 12);
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getNextExp() {
        return nextExp;
    }
}
