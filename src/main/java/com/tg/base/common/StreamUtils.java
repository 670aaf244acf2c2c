/*
 * Copies an input stream into a file, creating missing parent directories first. The bytes move in
 * 8 KiB chunks through copyStream. Results are reported as booleans instead of exceptions, and
 * both streams are closed once copying has begun. Failures before that point return false and
 * leave the input stream open.
 */
package com.tg.base.common;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * 将输入流写到文件里去
     */
    public static boolean copyToFile(InputStream in, String filePath) {
        // A null or empty path returns false without reading or closing the stream.
        return !TextUtils.isEmpty(filePath) && copyToFile(in, new File(filePath));
    }

    public static boolean copyToFile(InputStream in, File file) {
        if (file == null)
            return false;
        File parent = file.getParentFile();
        // A bare file name has no parent and is written relative to the working directory. If
        // mkdirs fails, the method returns false with the input still open.
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                return false;
            }
        }
        FileOutputStream fos = null;
        boolean result;
        try {
            fos = new FileOutputStream(file);
            result = copyStream(in, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Also closes the input when the file cannot be opened. On success, copyStream has
            // already closed both streams.
            StreamUtils.closeQuietly(in, fos);
        }
        return result;
    }

    /**
     * 字节流拷贝，结束后关闭两个流
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        // If either argument is null, the method returns false and leaves the other stream open.
        if (is == null || os == null) return false;
        try {
            byte[] byteBuffer = new byte[8 * 1024];//读取的每一段字节数为8K
            int readLen = 0;
            // read returns -1 at end of stream. Only readLen bytes are written, so a short final
            // chunk does not write stale buffer data.
            while ((readLen = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                os.write(byteBuffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on success and on failure, so callers cannot reuse them
            // afterwards.
            StreamUtils.closeQuietly(is, os);
        }
    }

    /**
     * 不抛异常的关闭多个流
     */
    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped and close failures are ignored, so every stream is still
        // attempted.
        if ((closeables != null) && (closeables.length != 0)) {
            Closeable[] items = closeables;
            int size = closeables.length;

            for (int i = 0; i < size; ++i) {
                Closeable closeable = items[i];
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        }
    }
}
