// Stand-in for Bugly's Tinker hot-patch manager. This build carries no Tinker, so it reports
// itself as not installed and has no patch id.
package com.tencent.bugly.beta.tinker;

public class TinkerManager {

    private TinkerManager() {
    }

    public static boolean isTinkerManagerInstalled() {
        return false;
    }

    /** Null while Tinker is not installed. */
    public static String getTinkerId() {
        return null;
    }
}
