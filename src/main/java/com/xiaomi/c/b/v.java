/*
 * Runs a bt task for a context while holding two locks: the monitor on u.a, which orders threads
 * in this process, and an exclusive FileLock on tiny_data.lock in the app's files directory, which
 * orders processes. The context and task go to u.access$5900. Every exception is logged through
 * b_2.a rather than thrown.
 */
package com.xiaomi.c.b;

import android.content.Context;

import com.xiaomi.c.bt;
import com.xiaomi.c.em;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

final class v implements Runnable {
    private Context a;
    private bt b;

    v(Context context, bt task) {
        this.a = context;
        this.b = task;
    }

    @Override
    public final void run() {
        // A FileLock is held for the whole JVM, so it cannot keep this process's own threads
        // apart; the monitor does that.
        synchronized (u.a) {
            FileLock lock = null;
            RandomAccessFile randomfile = null;
            try {
                File tinyDatafile = new File(this.a.getFilesDir(), "tiny_data.lock");
                em.c(tinyDatafile);
                randomfile = new RandomAccessFile(tinyDatafile, "rw");
                // lock() blocks until no other process holds this file's lock.
                lock = randomfile.getChannel().lock();
                u.access$5900(this.a, this.b);
            } catch (Exception e2) {
                com.xiaomi.a.a.a.b_2.a(e2);
            } finally {
                // lock stays null if an earlier step threw, so release is skipped.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        com.xiaomi.a.a.a.b_2.a(e);
                    }
                }
                em.a(randomfile);
            }
        }
    }
}
