// Stand-in for Baidu location's LocationClient (location service). This build has no location
// service: each start reports, on the main thread, one result with no fix
// (BDLocation.TypeCriteriaException, no coordinates or address), as the SDK does when it cannot
// locate. The one-letter methods are the names the callers write: a = start, b = stop.
package com.baidu.location;

import android.content.Context;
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

    public LocationClient(Context context, LocationClientOption option) {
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
        mainHandler.post(this::reportNoFix);
    }

    /** stop */
    public void b() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void reportNoFix() {
        if (!started) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException, 0, 0, time, null, null, null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(noFix);
        }
        // With a scan span, the SDK keeps reporting until stopped.
        if (started && option != null && option.scanSpan >= 1000) {
            mainHandler.postDelayed(this::reportNoFix, option.scanSpan);
        }
    }
}
