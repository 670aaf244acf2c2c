/*
 * Answers device questions through the application instance from AppHolder rather than a caller's
 * context: the status bar height from the platform's dimension resource, and camera, audio and
 * overlay permission state.
 */
package com.zalveren.miaolive.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.AppHolder;

/**
 * 设备相关：状态栏高度与权限检查
 */
public class DeviceUtil {

    /**
     * 0 when the system defines no status bar height.
     */
    public static int getStatusBarHeight() {
        Context context = AppHolder.getInstance();
        // Looked up by name in the android package; an id of 0 means the resource does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 悬浮窗权限；API 23 以下安装时即授予
     */
    public static boolean hasOverlayPermission() {
        // canDrawOverlays exists only from API 23, so older versions must not reach it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(AppHolder.getInstance());
    }

    /**
     * Some brands (and devices below API 23) report the camera permission as granted while
     * refusing the camera, so this opens the camera to find out.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasCameraPermission() {
        Camera camera = null;
        try {
            // Any failure here, including the camera being held by another app or no camera object
            // coming back, lands in the catch as a refusal.
            camera = Camera.open();
            // Meizu returns a camera object whose parameters cannot be read when refused.
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Released on every path, including the successful return, so the camera is not left
            // locked for other users.
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean isCameraAllowed() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public static boolean isAudioAllowed() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    private static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(AppHolder.getInstance(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
