// Stand-in for the Facebook SDK (sign-in, share, app events). This build has no Facebook service:
// sign-in and share report through their callbacks that Facebook is not available.
package com.facebook;

public final class FacebookSdk {

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    /** Marks the SDK as set up; there is no Facebook app id or server to reach. */
    public static void fullyInitialize() {
        initialized = true;
    }
}
