// Stand-in for the Shumei anti-fraud SDK (device fingerprint service). There is no Shumei service
// in this build, so no device id has been issued: getDeviceId answers "", as the SDK does before
// it has one.
package com.ishumei.smantifraud;

public class SmAntiFraud {

    private SmAntiFraud() {
    }

    public static String getDeviceId() {
        return "";
    }
}
