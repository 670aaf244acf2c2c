/*
 * Writes a bitmap to a PNG file, creating missing folders, and scales bitmaps through a matrix to
 * an exact pixel size.
 */
package com.zalveren.miaolive.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与保存
 */
public class ImageSaver {

    /**
     * Writes the bitmap as PNG to path (the folder is created when missing). Null when the bitmap
     * is null or the file cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; the try block closes the
            // stream on every path.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.logThrowable(e);
            return null;
        }
    }

    /**
     * A copy scaled to width x height pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so the aspect ratio can change: 200x100 scaled to 100 by
        // 100 uses factors 0.5 and 1.0.
        matrix.postScale((float) (width / bitmap.getWidth()), (float) (height / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
