/*
 * Read-only holder of the user's extra data; BaseSocket builds it with Gson from the JSON body of
 * command 1013, so each field name, including broacastleft, userIDx and nLotteryMode, must match
 * its JSON key exactly. Keys missing from the JSON leave their field at 0 or false.
 */
package com.zalveren.miaolive.model.event;

/**
 * The user's extra data, sent by the server after login: level and experience, gender and head
 * check states, region, lottery mode and the lottery range and privilege, first charge, and the VIP
 * barrages left.
 */
public class EventExInfo {

    /**
     * These two counters are public fields that callers can change directly; every other field has
     * only a getter and is set when Gson builds the object.
     */
    public int broacastleft;
    public int shotbarrageleft;
    private int gradeLevel;
    private int curExp;
    private int nextExp;
    private int userIDx;
    private int checkHeadStatus;
    private boolean canModGender;
    private int region;
    private int nLotteryMode;
    private int lotRange;
    private int lotPrivilege;
    private int registerCoin;
    private int nFirstCharge;
    private int isNewUser;

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getUserIDx() {
        return userIDx;
    }

    public int getCheckHeadStatus() {
        return checkHeadStatus;
    }

    public boolean getCanModGender() {
        return canModGender;
    }

    public int getRegion() {
        return region;
    }

    public int getnLotteryMode() {
        return nLotteryMode;
    }

    public int getLotRange() {
        return lotRange;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public int getnFirstCharge() {
        return nFirstCharge;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
