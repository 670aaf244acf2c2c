// Stand-in for Baidu location's LocationClient (location service). This build has no location
// service of its own: each start reports, on the main thread, the device's last known location
// (Android's LocationManager, GPS then network) as a GPS or network fix without an address, or,
// when the device knows none, one result with no fix (BDLocation.TypeCriteriaException), as the
// SDK does when it cannot locate. The one-letter methods are the names the callers write:
// a = start, b = stop.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Context context;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** start */
    public void a() {
        started = true;
        mainHandler.post(this::report);
    }

    /** stop */
    public void b() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void report() {
        if (!started) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        BDLocation result = lastKnown(time);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
        // With a scan span, the SDK keeps reporting until stopped.
        if (started && option != null && option.scanSpan >= 1000) {
            // Each repeat rereads the last known location without requesting an update, unlike the
            // SDK, which locates anew each span.
            mainHandler.postDelayed(this::report, option.scanSpan);
        }
    }

    /** The device's last known location as a fix, or a result with no fix. */
    private BDLocation lastKnown(String time) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        int[] types = {BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation};
        for (int k = 0; manager != null && k < providers.length; k++) {
            try {
                Location last = manager.getLastKnownLocation(providers[k]);
                if (last != null) {
                    // Android's WGS84 coordinates are passed on unconverted: option.coorType is
                    // ignored, whereas the SDK converts to the requested type.
                    return new BDLocation(types[k], last.getLatitude(), last.getLongitude(), time, null, null, null);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider: try the next
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, time, null, null, null);
    }
}
