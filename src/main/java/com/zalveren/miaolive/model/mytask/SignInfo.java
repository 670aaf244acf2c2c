/*
 * Holds one sign-in record decoded from binary buffers with StructUtil. There are two layouts. The
 * byte[] constructor reads signDay, maxCoin, signState and spState as four ints at 0–15.
 * fillBuffer reads the same first three ints but takes userIdx from offset 12, plus a 128-byte
 * content string at 16. imgUrl, cashType and updateType are set only through setters.
 */
package com.zalveren.miaolive.model.mytask;

import com.zalveren.miaolive.util.StructUtil;

import java.io.Serializable;

public class SignInfo implements Serializable {

    /**
     * Starts at -1, and clear restores that value, so -1 means no state has been loaded yet.
     */
    private int signState = -1;

    private int signDay;

    private int maxCoin;

    private int cashType;

    private String imgUrl;

    private int spState;

    private String content;

    private int userIdx;

    private int updateType;

    /**
     * Reads offset 12 as spState, whereas fillBuffer reads the same offset as userIdx.
     */
    public SignInfo(byte[] buff) {
        signDay = StructUtil.readInt(buff, 0);
        maxCoin = StructUtil.readInt(buff, 4);
        signState = StructUtil.readInt(buff, 8);
        spState = StructUtil.readInt(buff, 12);
    }

    /**
     * Leaves spState, cashType, imgUrl and updateType unchanged, so values from an earlier fill or
     * setter survive.
     */
    public void fillBuffer(byte[] buff) {
        signDay = StructUtil.readInt(buff, 0);
        maxCoin = StructUtil.readInt(buff, 4);
        signState = StructUtil.readInt(buff, 8);
        userIdx = StructUtil.readInt(buff, 12);
        content = StructUtil.readString(buff, 16, 128);
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public void setMaxCoin(int maxCoin) {
        this.maxCoin = maxCoin;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSpState() {
        return spState;
    }

    public void setSpState(int spState) {
        this.spState = spState;
    }

    public SignInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    /**
     * Resets only signState, to -1, and signDay, to 0; every other field keeps its value.
     */
    public void clear() {
        signState = -1;
        signDay = 0;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
