/*
 * Exposes whether the device has a usable network as a LiveData that listens to
 * ConnectivityManager only while something observes it. onActive publishes the current state at
 * once and registers a callback for internet-capable networks. The callback posts every change,
 * and onInactive unregisters that same callback instance.
 */
package com.zalveren.miaolive.notify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

/**
 * 网络连接状态：有可用网络时为 true，断开时为 false。只在有观察者时注册系统回调。
 */
public class ConnectionLiveData extends LiveData<Boolean> {

    private final ConnectivityManager connectivityManager;
    /**
     * One callback instance is kept so onInactive unregisters exactly what onActive registered.
     * Its methods run off the main thread, so they use postValue instead of setValue.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            // Another network may still be up, so the current state is read again.
            postValue(isConnected());
        }
    };

    public ConnectionLiveData(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Set before registering so a new observer sees a value at once; this value is false when
        // no ConnectivityManager is available.
        setValue(isConnected());
        if (connectivityManager == null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        android.net.NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
