package com.dianping.logan;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Meituan Logan (com.dianping.android.sdk:logan is not served): w(log, type) appends
 * one JSON line per entry to a file per day under the configured path (named by the day's start in
 * millis, as Logan names them), f() flushes, s(...) uploads the file for a date (yyyy-MM-dd) with a
 * POST to the given url and reports the status and response. The stand-in writes plain text: it
 * does not encrypt with the configured key.
 */
public final class Logan {

    private static final String TAG = "Logan";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static b_2 sConfig;
    private static boolean sDebug;
    private static Writer sWriter;
    private static long sWriterDay;

    private Logan() {
    }

    public static void init(b_2 config) {
        sConfig = config;
        new File(config.path).mkdirs();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /** Writes one entry; before init it is only logged to logcat in debug mode. */
    public static void w(String log, int type) {
        final long time = System.currentTimeMillis();
        final String thread = Thread.currentThread().getName();
        final boolean main = android.os.Looper.getMainLooper() != null && android.os.Looper.getMainLooper().isCurrentThread();
        if (sDebug) Log.d(TAG, type + " " + log);
        // Before init an entry is dropped here, after the debug logcat line; Logan itself throws a
        // RuntimeException asking to be initialized first.
        if (sConfig == null) return;
        EXECUTOR.execute(() -> {
            try {
                JSONObject entry = new JSONObject();
                entry.put("c", log);
                entry.put("f", type);
                entry.put("l", time);
                entry.put("n", thread);
                entry.put("m", main);
                // The line goes out as plain JSON text, neither compressed nor encrypted as in
                // Logan's own file, so the uploaded file is not in Logan's format.
                writer().write(entry.toString());
                writer().write('\n');
            } catch (IOException | JSONException e) {
                Log.w(TAG, "write failed", e);
            }
        });
    }

    /** Flushes what w() has buffered to the day's file. */
    public static void f() {
        EXECUTOR.execute(() -> {
            try {
                if (sWriter != null) sWriter.flush();
            } catch (IOException e) {
                Log.w(TAG, "flush failed", e);
            }
        });
    }

    /** Uploads the file of the given day (yyyy-MM-dd); the callback gets -1 when there is none. */
    public static void s(String url, String date, String appId, String unionId, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback callback) {
        EXECUTOR.execute(() -> {
            int code = -1;
            byte[] body = null;
            try {
                if (sWriter != null) sWriter.flush();
                File file = sConfig == null ? null : new File(sConfig.path, String.valueOf(dayStart(date)));
                if (file != null && file.exists()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(15000);
                    connection.setRequestProperty("Content-Type", "binary/octet-stream");
                    connection.setRequestProperty("fileDate", date);
                    connection.setRequestProperty("appId", appId);
                    connection.setRequestProperty("unionId", unionId);
                    connection.setRequestProperty("deviceId", deviceId);
                    connection.setRequestProperty("buildVersion", buildVersion);
                    connection.setRequestProperty("appVersion", appVersion);
                    connection.setRequestProperty("platform", "1");
                    try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        try (InputStream stream = in) {
                            copy(stream, bytes);
                        }
                        body = bytes.toByteArray();
                    }
                    connection.disconnect();
                }
            } catch (IOException | ParseException e) {
                Log.w(TAG, "upload failed", e);
            }
            if (callback != null) callback.onLogUpload(code, body);
        });
    }

    private static Writer writer() throws IOException {
        long day = DateUtils.getTodayStartMillis();
        if (sWriter == null || day != sWriterDay) {
            if (sWriter != null) sWriter.close();
            // Files of earlier days stay on disk, since nothing here deletes them, whereas Logan
            // removes files older than its configured number of days.
            sWriter = new FileWriter(new File(sConfig.path, String.valueOf(day)), true);
            sWriterDay = day;
        }
        return sWriter;
    }

    private static long dayStart(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
    }
}
