/*
 * Reads and updates an int holding four visibility bit flags. The single-bit checks ignore level,
 * while the combined checks and the boolean resolveInvisibleMode count only when level > 0; the
 * int overload merges a RoomInvisible change into the current flags.
 */
package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.RoomInvisible;

/**
 * 贵族隐身的位标记：bit 0 全站进场隐身，bit 1 全站房间隐身，bit 2 本房间隐身，bit 3 本房间进场隐身。
 * 隐身是贵族特权，等级为 0 的用户标记不生效。
 */
public class RoomVisibility {

    private static final int BIT_ALL_ENTER = 1;
    private static final int BIT_ALL_ROOM = 1 << 1;
    private static final int BIT_SELF_ROOM = 1 << 2;
    private static final int BIT_SELF_ENTER = 1 << 3;

    public static boolean isBit0Set(int invisible) {
        return (invisible & BIT_ALL_ENTER) != 0;
    }

    public static boolean isBit1Set(int invisible) {
        return (invisible & BIT_ALL_ROOM) != 0;
    }

    public static boolean isBit2Set(int invisible) {
        return (invisible & BIT_SELF_ROOM) != 0;
    }

    public static boolean isBit3Set(int invisible) {
        return (invisible & BIT_SELF_ENTER) != 0;
    }

    /**
     * Example: level 0 with invisible 1 gives false, since level is tested before any bit.
     */
    public static boolean isBit0OrBit2Set(int level, int invisible) {
        return level > 0 && (isBit0Set(invisible) || isBit2Set(invisible));
    }

    public static boolean isBit1OrBit3Set(int level, int invisible) {
        return level > 0 && (isBit1Set(invisible) || isBit3Set(invisible));
    }

    /**
     * 是否以神秘人身份显示：贵族且有任一隐身标记
     */
    public static boolean resolveInvisibleMode(int level, int invisible) {
        // Bits above bit 3 are masked out, so invisible 16 alone still counts as visible.
        return level > 0 && (invisible & (BIT_ALL_ENTER | BIT_ALL_ROOM | BIT_SELF_ROOM | BIT_SELF_ENTER)) != 0;
    }

    /**
     * Applies a visibility change to the current bits. visType 0 changes the site-wide bits, any
     * other value this room's. A value of -1 leaves that bit as it is; 0 clears it; any other
     * value sets it.
     */
    public static int resolveInvisibleMode(int current, RoomInvisible change) {
        if (change == null) {
            return current;
        }
        boolean allRooms = change.getVisType() == 0;
        // The room value drives bit 1 or bit 2 and the enter value bit 0 or bit 3; visType picks
        // which pair.
        int result = apply(current, allRooms ? BIT_ALL_ROOM : BIT_SELF_ROOM, change.getRoominvisible());
        // Example: current 5 (bits 0 and 2), visType 1, roominvisible 0, enterinvisible 1:
        // clearing bit 2 gives 1, setting bit 3 gives 9.
        return apply(result, allRooms ? BIT_ALL_ENTER : BIT_SELF_ENTER, change.getEnterinvisible());
    }

    private static int apply(int bits, int mask, int value) {
        if (value == -1) {
            return bits;
        }
        return value == 0 ? bits & ~mask : bits | mask;
    }
}
