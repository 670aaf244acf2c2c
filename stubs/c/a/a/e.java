package c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Luban image compression (top.zibin:Luban, obfuscated name {@code c.a.a.e}; not
 * served): with(context).load(path).setCompressListener(listener).launch(). A file of 100 KB or
 * less is passed on as it is; a bigger one is decoded at a power-of-two sample size that keeps its
 * long side near 1280 px and written as JPEG (quality 60) to the app's cache folder. Work runs on
 * a background thread; the listener is called on the main thread.
 */
public final class e {

    private static final long IGNORE_BY_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private String path;
    private f listener;

    private e(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Luban.with(context) */
    public static e a(Context context) {
        return new e(context);
    }

    /** load(path) */
    public e a(String path) {
        this.path = path;
        return this;
    }

    /** setCompressListener(listener) */
    public e a(f listener) {
        this.listener = listener;
        return this;
    }

    /** launch() */
    public void a() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) main.post(listener::a);
        new Thread(() -> {
            try {
                File out = compress(new File(path));
                if (listener != null) main.post(() -> listener.a(out));
            } catch (Throwable t) {
                if (listener != null) main.post(() -> listener.a(t));
            }
        }, "luban").start();
    }

    private File compress(File source) throws IOException {
        if (!source.exists()) throw new IOException("no such file: " + source);
        if (source.length() <= IGNORE_BY_BYTES) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) throw new IOException("not an image: " + source);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) throw new IOException("cannot decode: " + source);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
