package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's folders (gift animations, props, posters, updates, crash logs) and file sizes. The
 * folders sit in the app's external files folder when there is one, else in its internal one.
 */
public final class FileUtils {

    /** getDirPath type: pictures saved for sharing. */
    public static final int TYPE_IMAGE = 1;

    private FileUtils() {
    }

    private static File baseDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    /** The named folder, made if missing; "/" is the base folder itself. */
    public static File getDir(Context context, String name) {
        File dir = "/".equals(name) ? baseDir(context) : new File(baseDir(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The named folder, not made: callers make it when they write. */
    public static File getDirectory(Context context, String name) {
        return new File(baseDir(context), name);
    }

    /** The named folder in the app's cache, made if missing. */
    public static File getCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        File dir = new File(cache != null ? cache : context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A file of that name in the base folder. */
    public static File getFile(Context context, String name) {
        return new File(baseDir(context), name);
    }

    /** The path of the folder for a kind of file (TYPE_IMAGE: pictures), made if missing. */
    public static String getDirPath(Context context, int type) {
        File dir;
        if (type == TYPE_IMAGE) {
            File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = pictures != null ? pictures : new File(context.getFilesDir(), "images");
        } else {
            dir = baseDir(context);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Bytes in the file or the folder and everything in it. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 1536 gives "1.50KB"; sizes in B, KB, MB or GB. */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
