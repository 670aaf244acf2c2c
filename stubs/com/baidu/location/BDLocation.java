// Stand-in for Baidu location's BDLocation: the result LocationClient reports, the device's last
// known position (GPS, then network), or "no fix" when it has none. The one-letter getters are the names the callers write:
// c = getTime, d = getLatitude, e = getLongitude, h = getAddrStr, k = getLocType, l = getStreet,
// m = getDistrict.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    /** No fix could be made. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String time;
    private final String address;
    private final String street;
    private final String district;

    public BDLocation(int locType, double latitude, double longitude, String time,
                      String address, String street, String district) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.address = address;
        this.street = street;
        this.district = district;
    }

    /** getTime */
    public String c() {
        return time;
    }

    /** getLatitude */
    public double d() {
        return latitude;
    }

    /** getLongitude */
    public double e() {
        return longitude;
    }

    /** getAddrStr */
    public String h() {
        return address;
    }

    /** getLocType */
    public int k() {
        return locType;
    }

    /** getStreet */
    public String l() {
        return street;
    }

    /** getDistrict */
    public String m() {
        return district;
    }
}
