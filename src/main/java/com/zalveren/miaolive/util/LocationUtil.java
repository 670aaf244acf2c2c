/*
 * Wraps one shared Baidu LocationClient that fetches one fix at a time and keeps the latest result
 * in a static LocationInfo. start creates and registers the client on first use, then issues a
 * request while the locating flag blocks overlapping starts. The internal listener copies each fix
 * into locationInfo, clears the flag and passes the raw result to a one-shot external listener if
 * one is set. getLocation returns the stored fix only when its type is a GPS, network or offline
 * result.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.multiwater.R;
import com.tg.base.common.ToastUtils;

public class LocationUtil {

    private static boolean initialized;
    private static LocationInfo locationInfo;
    private static boolean locating;
    private static LocationClient locationClient;

    /**
     * Mutable holder filled in place by the listener; every caller of getLocation gets this same
     * object, so its fields change on the next fix.
     */
    public static class LocationInfo {

        private String address;
        private double longitude;
        private double latitude;
        private int locType;
        private String street;
        private String district;
        private String time;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setLocType(int locType) {
            this.locType = locType;
        }

        /**
         * Only the three listed fix types count; any other type makes getLocation return null.
         */
        public boolean isValid() {
            return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation;
        }

        @Override
        public String toString() {
            return "Location{" +
                "address=" + address +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", locType=" + locType +
                ", time='" + time + '\'' +
                '}';
        }
    }

    private static void init(Context context) {
        // The flag ensures the client, listener and holder are created and registered only once.
        // The application context is used, so no activity is held.
        if (!initialized) {
            initialized = true;
            locationClient = new LocationClient(context.getApplicationContext(), buildLocationOption());
            locationClient.registerLocationListener(new LocationListener());
            locationInfo = new LocationInfo();
        }
    }

    public static void start(Context context) {
        if (!initialized) {
            init(context);
        }
        // While a request is outstanding, further starts return at once; only an arriving fix
        // clears the flag.
        if (locating) {
            return;
        }
        locating = true;
        // The GPS toast is shown only for contexts other than the application object. A disabled
        // GPS does not stop the request.
        if (!(context instanceof AppHolder)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean openGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!openGPS) {
                ToastUtils.showToast(R.string.gps_no_open);
            }
        }
        locationClient.a();
    }

    public static LocationInfo getLocation() {
        // Returns null before the first start, and while the stored fix has an unusable type.
        if (locationInfo != null && locationInfo.isValid()) {
            return locationInfo;
        }
        return null;
    }

    private static LocationClientOption buildLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.a("bd09ll");
        option.a(0);
        option.a(true);
        option.b(true);
        return option;
    }

    private static class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The result is copied into the shared holder before the external listener is called,
            // so both see the same fix.
            locationInfo.setLongitude(location.e());
            locationInfo.setLatitude(location.d());
            locationInfo.setLocType(location.k());
            locationInfo.setTime(location.c());
            locationInfo.setAddress(location.h());
            locationInfo.setStreet(location.l());
            locationInfo.setDistrict(location.m());
            locationClient.b();
            // Clearing the flag here lets the next start issue a new request.
            locating = false;
            if (listener != null) {
                listener.onReceiveLocation(location);
                // Cleared after one call, so each setListener covers a single fix and later fixes
                // do not reach it.
                listener = null;
            }
        }
    }

    /**
     * Holds at most one listener; setting a new one replaces any pending one.
     */
    private static BDAbstractLocationListener listener;

    public static void setListener(BDAbstractLocationListener listener) {
        LocationUtil.listener = listener;
    }
}
