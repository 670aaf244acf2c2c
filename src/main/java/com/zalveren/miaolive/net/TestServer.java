package com.zalveren.miaolive.net;

import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;
import com.zalveren.miaolive.util.UrlConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The debug tools' test server (MiaoDebugFragment: test switch, IP and port). When the switch is
 * on, {@link #apply} points UrlConfig's hosts at the IP (setDomain2, which also sets the socket's
 * domain) and the socket at IP:port+1; the {@link Rewrite} interceptor then sends each request for
 * one of those hosts to http://IP:port. With the switch off nothing changes.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Called once at start, before the first request or socket login. */
    public static void apply() {
        if (!MiaoDebugFragment.isOpenTest()) {
            return;
        }
        String ip = MiaoDebugFragment.getTestIp();
        // setDomain2 runs before setHost, so the socket ends at the IP with port+1 whatever
        // setDomain2 gave it; for example, test port 8080 gives the socket 8081.
        UrlConfig.setDomain2(ip);
        BaseSocket.getInstance().setHost(ip, MiaoDebugFragment.getTestPort() + 1);
    }

    /**
     * The same for a URL the code names with a fixed IP address (the log upload): with the switch
     * on it goes to the test server at the same path.
     */
    public static String to(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        // While the switch is off, and for a string HttpUrl cannot parse, the input is returned
        // unchanged.
        if (!MiaoDebugFragment.isOpenTest() || parsed == null) {
            return url;
        }
        // Only the scheme, host and port change, while path, query and fragment are kept, so an
        // upload URL ending in /log/up keeps that path on the test server.
        return parsed.newBuilder().scheme("http").host(MiaoDebugFragment.getTestIp())
                .port(MiaoDebugFragment.getTestPort()).build().toString();
    }

    /**
     * Sends the requests for the test domain's hosts (e.g. live.IP), for the fixed IP addresses
     * the code names, and for UrlConfig's hosts that setDomain2 leaves (another domain, or the
     * fixed alternative), to the test server.
     */
    public static final class Rewrite implements Interceptor {
        /** Whether the host is one of UrlConfig's that setDomain2 does not switch. */
        private static boolean unswitched(String host) {
            // The hosts are computed again on every call, so they follow UrlConfig's current
            // values.
            for (String url : new String[]{UrlConfig.getLivePayUrl(""), UrlConfig.getTwUrl(""), UrlConfig.getLiveUrlAlt("")}) {
                if (host.equals(HttpUrl.parse(url).host())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (MiaoDebugFragment.isOpenTest()) {
                String ip = MiaoDebugFragment.getTestIp();
                HttpUrl url = request.url();
                if (url.host().endsWith("." + ip) || url.host().matches("[0-9.]+") || unswitched(url.host())) {
                    // The scheme becomes http and the test port replaces the original one, so an
                    // https request on 443 goes out as plain http on the test port.
                    HttpUrl target = url.newBuilder()
                            .scheme("http")
                            .host(ip)
                            .port(MiaoDebugFragment.getTestPort())
                            .build();
                    request = request.newBuilder().url(target).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
