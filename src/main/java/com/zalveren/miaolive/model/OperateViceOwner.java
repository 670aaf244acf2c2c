/*
 * Decodes three ints in the constructor, nFromUserIDx at offset 0, nToUserIDx at 4 and nOp at 8,
 * 12 bytes in all, and offers getters but no setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;

//房主赋予、撤销副房主
public class OperateViceOwner {

    private int nFromUserIDx;
    private int nToUserIDx; //被操作的用户
    private int nOp;

    public OperateViceOwner(byte[] bytes) {
        int pos = 0;
        nFromUserIDx = StructUtil.readInt(bytes, pos);
        pos += 4;
        nToUserIDx = StructUtil.readInt(bytes, pos);
        pos += 4;
        nOp = StructUtil.readInt(bytes, pos);
    }

    public int getnFromUserIDx() {
        return nFromUserIDx;
    }

    public int getnToUserIDx() {
        return nToUserIDx;
    }

    public int getnOp() {
        return nOp;
    }
}
