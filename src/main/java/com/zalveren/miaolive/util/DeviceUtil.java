package com.zalveren.miaolive.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.AppHolder;

/**
 * Device checks for going live. Some vendor systems report a permission as granted and still
 * refuse the device, so the "allowed" checks try the camera or the microphone for real.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** Opens and releases the camera; false when the system refuses it. */
    @SuppressWarnings("deprecation")
    public static boolean isCameraAllowed() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.setParameters(camera.getParameters());
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /** Starts and stops a short recording; false when the system refuses the microphone. */
    public static boolean isAudioAllowed() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            return record.read(buffer, 0, buffer.length) >= 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
        }
    }

    public static boolean hasCameraPermission() {
        Context context = AppHolder.getInstance();
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && isCameraAllowed();
    }

    /** Whether the app may draw over other apps (always so before Android 6). */
    public static boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = AppHolder.getInstance();
        return context != null && Settings.canDrawOverlays(context);
    }

    public static int getStatusBarHeight() {
        return DeviceUtil2.getStatusBarHeight();
    }
}
