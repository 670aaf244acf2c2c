/*
 * Describes a PK invite in one object. The nFrom fields describe the side that sent it and the nTo
 * fields the side it went to, each with user idx, room id, server id, nickname, portrait, and long
 * coin and Ex coin totals. Shared fields carry the channel id, an order id, a flag, the status,
 * the remaining time and resetPk. It implements Serializable so it can be written with Java
 * serialization. All fields are read-only once parsed.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkInvite implements java.io.Serializable {

    private String pkChannelId;
    private int nToUserIdx;
    private int nFromUserIdx;
    private int nToRoomId;
    private int nFromRoomId;
    private int orderId;
    private String nFromNickName;
    private String nFromPortrait;
    private int flag;
    private int nFromServerId;
    private int resetPk;
    private String nToNickName;
    private String nToPortrait;
    private int nRemainTime;
    private int status;
    private long nFromCoin;
    private long nToCoin;
    private long nFromExCoin;
    private long nToExCoin;
    private int nToServerId;

    public String getPkChannelId() {
        return pkChannelId;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public int getnFromRoomId() {
        return nFromRoomId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getnFromNickName() {
        return nFromNickName;
    }

    public String getnFromPortrait() {
        return nFromPortrait;
    }

    public int getFlag() {
        return flag;
    }

    public int getnFromServerId() {
        return nFromServerId;
    }

    /**
     * Raw value of resetPk; isResetPk reads the same field as a boolean, so any non-zero value
     * counts as set, not only 1.
     */
    public int getResetPk() {
        return resetPk;
    }

    /**
     * True when this invite restarts a PK already running (resetPk non-zero).
     */
    public boolean isResetPk() {
        return resetPk != 0;
    }

    public String getnToNickName() {
        return nToNickName;
    }

    public String getnToPortrait() {
        return nToPortrait;
    }

    public int getnRemainTime() {
        return nRemainTime;
    }

    public int getStatus() {
        return status;
    }

    public long getnFromCoin() {
        return nFromCoin;
    }

    public long getnToCoin() {
        return nToCoin;
    }

    public long getnFromExCoin() {
        return nFromExCoin;
    }

    public long getnToExCoin() {
        return nToExCoin;
    }

    public int getnToServerId() {
        return nToServerId;
    }
}
