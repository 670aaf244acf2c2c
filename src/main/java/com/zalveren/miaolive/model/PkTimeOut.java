/*
 * Names the minor and major user idx of a PK and carries resetPk as a raw int, with no boolean
 * helper like the one in PkInvite.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkTimeOut {

    private int nMinorUserIdx;
    private int nMajorUserIdx;
    private int resetPk;

    public int getnMinorUserIdx() {
        return nMinorUserIdx;
    }

    public int getnMajorUserIdx() {
        return nMajorUserIdx;
    }

    public int getResetPk() {
        return resetPk;
    }
}
