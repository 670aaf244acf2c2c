package com.zalveren.miaolive.util;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.zalveren.miaolive.AppHolder;

import java.util.Locale;

/**
 * Watches the media store for screenshots taken while the app runs. A new image whose path or
 * name says "screenshot", added within a few seconds of the change, counts as one; the last one's
 * path is kept for whoever asks.
 */
public class ScreenShotUtils {

    private static final String TAG = "ScreenShotUtils";
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    private static final long MAX_AGE_MS = 10_000;

    private static ScreenShotUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private String lastScreenShotPath;
    private long startTime;

    /** Null before AppHolder is created. */
    public static synchronized ScreenShotUtils getInstance() {
        if (instance == null && AppHolder.getInstance() != null) {
            instance = new ScreenShotUtils();
        }
        return instance;
    }

    private ScreenShotUtils() {
    }

    public String getLastScreenShotPath() {
        return lastScreenShotPath;
    }

    public void startListen() {
        if (internalObserver != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = AppHolder.getInstance().getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = AppHolder.getInstance().getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleChange(Uri contentUri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = AppHolder.getInstance().getContentResolver().query(contentUri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            long addedMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000L;
            if (isScreenShot(path, addedMs)) {
                lastScreenShotPath = path;
                Log.d(TAG, "screenshot: " + path);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read the media store", e);
        }
    }

    private boolean isScreenShot(String path, long addedMs) {
        if (path == null || addedMs < startTime || Math.abs(System.currentTimeMillis() - addedMs) > MAX_AGE_MS) {
            return false;
        }
        if (path.equals(lastScreenShotPath)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }
}
