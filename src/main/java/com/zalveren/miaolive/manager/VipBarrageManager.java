/*
 * Stores two counts of free barrages left, one for the room and one for the full server. Every
 * setter ends in setShotBarrageLeft or setBroadcastLeft, and both clamp at 0, so -3 stores 0 and 5
 * stores 5. A count can never go negative whichever path sets it. The fields are volatile, so a
 * count set on one thread is seen by readers on another.
 */
package com.zalveren.miaolive.manager;

/**
 * The free barrages a VIP has left: room barrages (shot barrage) and full-server ones (broadcast).
 * The login info sets both; the room's free-barrage message updates them.
 */
public class VipBarrageManager {

    private static final VipBarrageManager INSTANCE = new VipBarrageManager();

    private volatile int barrageFreeCount;
    private volatile int fullBarrageFreeCount;

    public static VipBarrageManager getInstance() {
        return INSTANCE;
    }

    private VipBarrageManager() {
    }

    public int getBarrageFreeCount() {
        return barrageFreeCount;
    }

    public int getFullBarrageFreeCount() {
        return fullBarrageFreeCount;
    }

    /** Room barrages left, from the login info. */
    public void setShotBarrageLeft(int left) {
        barrageFreeCount = Math.max(0, left);
    }

    /** Room barrages left, from the free-barrage message. */
    public void setLeftCount(int left) {
        // Uses the same clamp as the login path, so both sources store counts the same way.
        setShotBarrageLeft(left);
    }

    public void setFreeShotLeft(int left) {
        setShotBarrageLeft(left);
    }

    /** Full-server barrages left, from the login info. */
    public void setBroadcastLeft(int left) {
        fullBarrageFreeCount = Math.max(0, left);
    }

    /** Full-server barrages left, from the free-barrage message. */
    public void setBroadcastLeftCount(int left) {
        setBroadcastLeft(left);
    }

    public void setBroadcastFreeShotLeft(int left) {
        setBroadcastLeft(left);
    }
}
