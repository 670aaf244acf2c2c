package com.zalveren.miaolive.util;

/**
 * A user's room privacy flags ("invisible"), one bit each: bit 0 hides the avatar, bit 1 hides the
 * entry effect (mount), bit 2 hides the nickname, bit 3 hides the entry notice. The combined checks
 * also take the user's level: the flags are a privilege of levelled users, so a level-0 user is
 * never hidden.
 */
public final class RoomVisibility {

    private RoomVisibility() {
    }

    public static boolean isBit0Set(int invisible) {
        return (invisible & 1) != 0;
    }

    public static boolean isBit1Set(int invisible) {
        return (invisible & (1 << 1)) != 0;
    }

    public static boolean isBit2Set(int invisible) {
        return (invisible & (1 << 2)) != 0;
    }

    public static boolean isBit3Set(int invisible) {
        return (invisible & (1 << 3)) != 0;
    }

    /** Avatar or nickname hidden. */
    public static boolean isBit0OrBit2Set(int level, int invisible) {
        return level > 0 && (isBit0Set(invisible) || isBit2Set(invisible));
    }

    /** Entry effect or entry notice hidden. */
    public static boolean isBit1OrBit3Set(int level, int invisible) {
        return level > 0 && (isBit1Set(invisible) || isBit3Set(invisible));
    }
}
