/*
 * Answers the audio and camera permission checks by delegating each to DeviceUtil.
 */
package com.zalveren.miaolive.util;

/**
 * 开播所需权限（见 DeviceUtil）
 */
public class PermissionUtil {

    public static boolean hasAudioPermission() {
        return DeviceUtil.isAudioAllowed();
    }

    public static boolean hasCameraPermission() {
        return DeviceUtil.isCameraAllowed();
    }
}
