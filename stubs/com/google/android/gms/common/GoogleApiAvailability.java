// Stand-in for Google Play services' GoogleApiAvailability. This build runs without Google Play
// services, so the check answers SERVICE_MISSING, and Google sign-in and billing stay off; only a
// test's own call to setTestAvailability changes the answer.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private static volatile int availability = ConnectionResult.SERVICE_MISSING;

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** What isGooglePlayServicesAvailable answers from now on (ConnectionResult.SUCCESS or a failure code). */
    public static void setTestAvailability(int connectionResult) {
        availability = connectionResult;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Ignores the context, which the library uses to check the device's installed Play
        // services.
        return availability;
    }
}
