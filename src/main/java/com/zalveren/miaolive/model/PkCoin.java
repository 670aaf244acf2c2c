/*
 * Carries both sides' coin totals for a PK, major and minor, each with its Ex counterpart, as ints
 * read back as parsed.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkCoin {

    private int nMajorCoin;
    private int nMinorCoin;
    private int nMajorExCoin;
    private int nMinorExCoin;

    public int getnMajorCoin() {
        return nMajorCoin;
    }

    public int getnMinorCoin() {
        return nMinorCoin;
    }

    public int getnMajorExCoin() {
        return nMajorExCoin;
    }

    public int getnMinorExCoin() {
        return nMinorExCoin;
    }
}
