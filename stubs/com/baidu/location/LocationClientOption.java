// Stand-in for Baidu location's LocationClientOption (see LocationClient). The one-letter setters
// are the names the callers write: a(String) = setCoorType, a(int) = setScanSpan,
// a(boolean) = setIsNeedAddress, b(boolean) = setOpenGps.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /**
     * Only scanSpan takes effect; coordinate type, address and GPS settings, unlike in the SDK,
     * are ignored.
     */
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** setCoorType */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** setScanSpan; 0 locates once */
    public void a(int scanSpanMillis) {
        this.scanSpan = scanSpanMillis;
    }

    /** setIsNeedAddress */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** setOpenGps */
    public void b(boolean openGps) {
        this.openGps = openGps;
    }
}
