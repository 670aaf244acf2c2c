/*
 * Read-only server address entry: a numeric ipType, the ip string and ipPort, which is kept as a
 * string rather than a number.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class IP {

    private int ipType;
    private String ip;
    private String ipPort;

    public int getIpType() {
        return ipType;
    }

    public String getIp() {
        return ip;
    }

    public String getIpPort() {
        return ipPort;
    }
}
