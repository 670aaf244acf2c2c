/*
 * Detects screenshots by watching the internal and external MediaStore image tables and, on each
 * change, reading the newest image row. A row counts when it was added within MAX_AGE_SECONDS and
 * its path holds a keyword in any case; the match is logged and its path remembered so repeated
 * notifications for it are ignored. A lazily created singleton holds the application context and
 * both observers; startListen registers them, stopListen unregisters and clears them so a later
 * startListen can register again.
 */
package com.zalveren.miaolive.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalveren.miaolive.AppHolder;

import java.util.Locale;

/**
 * 截屏监听：监听系统相册的新增图片，文件名或路径含截屏关键字的记为一次截屏
 */
public class ScreenShotUtils {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot",
            "screen shot", "screencapture", "screen_capture", "screen-capture", "screencap",
            "截屏", "截图"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};
    /**
     * 只认 10 秒内加入相册的图片
     */
    private static final long MAX_AGE_SECONDS = 10;

    /**
     * volatile lets the unlocked first check in getInstance see a fully built object.
     */
    private static volatile ScreenShotUtils instance;

    private final Context context;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private String lastScreenShotPath;

    private ScreenShotUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null until the application exists (AppHolder.getInstance() is set in onCreate).
     */
    public static ScreenShotUtils getInstance() {
        if (instance == null) {
            synchronized (ScreenShotUtils.class) {
                AppHolder app = AppHolder.getInstance();
                // The second check under the lock keeps two racing callers from each building an
                // instance.
                if (instance == null && app != null) {
                    instance = new ScreenShotUtils(app);
                }
            }
        }
        return instance;
    }

    /**
     * Registers on both image stores. Calling again while listening does nothing.
     */
    public void startListen() {
        // Only externalObserver is tested, since both observers are set together here and cleared
        // together in stopListen.
        if (externalObserver != null) {
            return;
        }
        // Observers deliver onChange through this main-looper handler, so handleMediaChange runs
        // on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        ContentResolver resolver = context.getContentResolver();
        // notifyForDescendants true also reports changes to individual image uris under each
        // table.
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleMediaChange(Uri contentUri) {
        // Reading the store needs the storage permission; without it the change is ignored.
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            // Sorting by DATE_ADDED descending makes the first row the newest image in that table;
            // an empty table ends the check here.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            handleImage(path, dateAdded);
        } catch (Exception e) {
            // Any failure while querying or reading the row is logged and that change is dropped,
            // leaving the observers registered.
            LogUtil.logThrowable(e);
        }
    }

    private void handleImage(String path, long dateAddedSeconds) {
        // Several change callbacks for the same newest image are reported once, because the
        // matched path is remembered.
        if (path == null || path.equals(lastScreenShotPath)) {
            return;
        }
        // DATE_ADDED is in seconds; example: added at 1000 with now at 1012 gives 12, over 10, so
        // an older image that merely changed is ignored.
        if (System.currentTimeMillis() / 1000 - dateAddedSeconds > MAX_AGE_SECONDS) {
            return;
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so "Screenshot_1.png"
        // matches "screenshot".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                lastScreenShotPath = path;
                LogUtil.logInfo("screenshot: " + path);
                return;
            }
        }
    }

    /**
     * Each observer remembers which table it watches, so a change re-queries only that table.
     */
    private class MediaObserver extends ContentObserver {

        private final Uri contentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(contentUri);
        }
    }
}
