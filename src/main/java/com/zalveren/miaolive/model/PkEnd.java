/*
 * Carries nRemainTime together with the major and minor coin counts and their Ex counterparts, all
 * as ints read back unchanged from the reply.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkEnd {

    private int nRemainTime;
    private int nMajorCoin;
    private int nMajorExCoin;
    private int nMinorCoin;
    private int nMinorExCoin;

    public int getnRemainTime() {
        return nRemainTime;
    }

    public int getnMajorCoin() {
        return nMajorCoin;
    }

    public int getnMajorExCoin() {
        return nMajorExCoin;
    }

    public int getnMinorCoin() {
        return nMinorCoin;
    }

    public int getnMinorExCoin() {
        return nMinorExCoin;
    }
}
