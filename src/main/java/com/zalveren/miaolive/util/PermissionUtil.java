package com.zalveren.miaolive.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.AppHolder;

/**
 * The camera and microphone permissions going live needs.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean hasCameraPermission() {
        return DeviceUtil.hasCameraPermission();
    }

    public static boolean hasAudioPermission() {
        AppHolder app = AppHolder.getInstance();
        return app != null && ContextCompat.checkSelfPermission(app, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED && DeviceUtil.isAudioAllowed();
    }
}
