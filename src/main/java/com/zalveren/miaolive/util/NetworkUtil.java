/*
 * Describes the device's current network as a short string, and resolves a host name to address
 * strings.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络信息，开播时随推流信息上报
 */
public class NetworkUtil {

    /**
     * "wifi", "mobile/<carrier>" or "none".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkInfo(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and the absence of an active network both read as "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only Wi-Fi is named; every other connected type, such as ethernet, is reported as mobile
        // with the carrier name.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the result is "mobile/" with nothing after the slash.
        String carrier = telephony == null ? "" : telephony.getNetworkOperatorName();
        return "mobile/" + carrier;
    }

    /**
     * Every address the host resolves to; null when it does not resolve. Looks up the network, so
     * call it off the main thread.
     */
    public static List<String> getHostAddresses(String host) {
        try {
            List<String> list = new ArrayList<>();
            // getAllByName throws instead of returning an empty array, so a returned list has at
            // least one entry and null alone signals failure.
            for (InetAddress address : InetAddress.getAllByName(host)) {
                list.add(address.getHostAddress());
            }
            return list;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
