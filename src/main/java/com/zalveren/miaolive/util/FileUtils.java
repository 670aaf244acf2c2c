/*
 * Resolves app-private folders and files, preferring external storage and falling back to internal
 * storage, creates missing folders on lookup, and sizes, deletes and formats the size of file
 * trees recursively.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用目录与文件大小
 */
public class FileUtils {

    /**
     * 分享图片目录
     */
    private static final int DIR_TYPE_IMAGE = 1;

    /**
     * A folder under the app's external files directory (internal files when there is no external
     * storage), created when missing. "/" gives the files directory itself.
     */
    public static File getDir(Context context, String name) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // For "/" the root itself is returned, which getDirPath relies on for its default path.
        File dir = "/".equals(name) ? root : new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Same result as getDir under another name.
     */
    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    /**
     * A folder under the app's external cache directory (internal cache when there is none),
     * created when missing.
     */
    public static File getCacheDir(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A private file (not created) in the app's internal files directory.
     */
    public static File getFile(Context context, String name) {
        // Unlike the methods above, this neither touches external storage nor creates anything.
        return new File(context.getFilesDir(), name);
    }

    /**
     * Path of a folder by type: 1 the pictures folder that shared images are written to; any
     * other type the external files directory.
     */
    public static String getDirPath(Context context, int type) {
        if (type == DIR_TYPE_IMAGE) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // Without external storage this falls back to an image folder through getDir,
                // which lands under internal files.
                dir = getDir(context, "image");
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
        return getDir(context, "/").getAbsolutePath();
    }

    /**
     * Total size in bytes of every file below the folder; 0 for a missing folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because a folder that still has entries cannot be deleted.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 字节数格式化，如 0B、12.5KB、3.2MB、1.05GB
     */
    public static String formatSize(long size) {
        // Up to two decimals with trailing zeros dropped, using the default locale's decimal
        // separator: 1536 gives 1.5KB, 2048 gives 2KB, 1023 gives 1023B.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
