package rxhttp;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's HttpSender (rxhttp 2.x, not served by Maven Central; the app calls it under
 * its obfuscated name {@code rxhttp.a}). Holds the one OkHttpClient every request goes through.
 */
public final class a {

    private static OkHttpClient sClient;
    private static boolean sDebug;

    private a() {
    }

    /** HttpSender.init(client, debug): the client the app built, and whether to log requests. */
    public static void a(OkHttpClient client, boolean debug) {
        sClient = client;
        sDebug = debug;
    }

    /** HttpSender.getOkHttpClient(); a default client until the app has set its own. */
    public static synchronized OkHttpClient a() {
        if (sClient == null) sClient = new OkHttpClient();
        return sClient;
    }

    /** HttpSender.isDebug() */
    public static boolean b() {
        return sDebug;
    }
}
