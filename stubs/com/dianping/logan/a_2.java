package com.dianping.logan;

/** Stand-in for Meituan Logan's Logan under its obfuscated name {@code a_2}; see {@link Logan}. */
public final class a_2 {

    private a_2() {
    }

    /** Logan.init(config) */
    public static void a(b_2 config) {
        Logan.init(config);
    }

    /** Logan.setDebug(debug) */
    public static void a(boolean debug) {
        Logan.setDebug(debug);
    }

    /** Logan.f(): flush */
    public static void a() {
        Logan.f();
    }
}
