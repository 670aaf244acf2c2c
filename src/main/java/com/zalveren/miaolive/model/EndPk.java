/*
 * Decodes a 24-byte end-of-PK packet into four ints at offsets 0, 4, 8 and 12 and a long order id
 * at offset 16.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;

//连麦PK结束
public class EndPk {
    private int nFromUserIdx;
    private int nToUserIdx;
    private int nToRoomId;
    private int nStatus; //1 视为 true
    private long nOrderId;

    public EndPk(byte[] mEndPk) {
        nFromUserIdx = StructUtil.readInt(mEndPk, 0);
        nToUserIdx = StructUtil.readInt(mEndPk, 4);
        nToRoomId = StructUtil.readInt(mEndPk, 8);
        nStatus = StructUtil.readInt(mEndPk, 12);
        nOrderId = StructUtil.readLong(mEndPk, 16);
    }

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public void setnFromUserIdx(int nFromUserIdx) {
        this.nFromUserIdx = nFromUserIdx;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public void setnToUserIdx(int nToUserIdx) {
        this.nToUserIdx = nToUserIdx;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public void setnToRoomId(int nToRoomId) {
        this.nToRoomId = nToRoomId;
    }

    /**
     * Exposes the raw status as a boolean: only 1 yields true, so 0, 2 or -1 all read as false,
     * while setnStatus still takes the raw int.
     */
    public boolean getnStatus() {
        return nStatus == 1;
    }

    public void setnStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public long getnOrderId() {
        return nOrderId;
    }

    public void setnOrderId(long nOrderId) {
        this.nOrderId = nOrderId;
    }
}
