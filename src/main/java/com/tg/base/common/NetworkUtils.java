/*
 * Answers two questions: whether the device currently has an active connection, and whether a host
 * name resolves within five seconds. The reachability check runs a DNS lookup in HostPinger on a
 * new thread. It waits up to five seconds and then reads the result through synchronized
 * accessors, so the worker's write is visible to the caller.
 */
package com.tg.base.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {
    /**
     * 是否连接网络
     *
     * @param context 上下文
     * @return 网络连接状态
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // No connectivity service means no network.
        if (conn == null)
            return false;
        NetworkInfo net = conn.getActiveNetworkInfo();
        // The active network must be both connected and available. Having no active network gives
        // false.
        return net != null && net.isConnected()
                && net.isAvailable();
    }

    /**
     * 查询地址是否可达，即能否在5秒内解析出该主机地址
     *
     * @param addr 主机地址，可带 http:// 前缀
     * @return 是否可以访问
     */
    public static boolean isHostReachable(String addr) {
        if (addr.contains("http://")) {
            addr = addr.replaceAll("http://", "");
        }
        boolean result = false;

        try {
            HostPinger ping = new HostPinger(addr);
            Thread thread = new Thread(ping);
            thread.start();
            // Waits at most 5000 ms. If the lookup is still running, the address is still null and
            // the result is false, while the thread keeps running in the background.
            thread.join(5000L);

            if (ping.getAddress() != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    private static class HostPinger implements Runnable {
        private final String host;
        private InetAddress address;

        public HostPinger(String host) {
            this.host = host;
        }

        public void run() {
            InetAddress addr = null;
            try {
                addr = java.net.InetAddress.getByName(this.host);
            } catch (UnknownHostException e) {
            }
            // An unresolved host stores null, which the caller reads as unreachable.
            setAddress(addr);
        }

        public synchronized void setAddress(InetAddress addr) {
            this.address = addr;
        }

        public synchronized InetAddress getAddress() {
            return this.address;
        }
    }
}
