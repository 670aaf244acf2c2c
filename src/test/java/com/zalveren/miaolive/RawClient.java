/*
 * Test-side socket client for the backend: each frame is a 12-byte little-endian header of total
 * length, command and 0, followed by the body. A daemon thread reads frames into the frames list
 * and calls received, while the test thread sends with send and inspects frames with got, first,
 * last and await. The static waitFor methods poll a condition while running Robolectric's main
 * looper, which is how tests wait for the app and this client together.
 */
package com.zalveren.miaolive;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A second user of the backend stand-in on its own socket, framing as the app's BaseSocket does
 * (little-endian length, cmd, value 0, then the body): connects, logs in (1001), sends frames, and
 * keeps every frame it receives, read on a thread of its own.
 */
public final class RawClient implements AutoCloseable {

    /** A received frame: its command and body. */
    public static final class Frame {
        public final int cmd;
        public final byte[] body;

        Frame(int cmd, byte[] body) {
            this.cmd = cmd;
            this.body = body;
        }

        /** The body as UTF-8 text. */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The little-endian int at byte pos of the body. */
        public int intAt(int pos) {
            // pos is a byte offset: intAt(4) reads the second int; a pos past length - 4 throws
            // IndexOutOfBoundsException.
            return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt(pos);
        }

        /** Whether the body starts with these ints. */
        public boolean startsWith(int... values) {
            // The length check comes first so a short body is a plain false; ByteBuffer.equals
            // compares only the remaining bytes, here 0 to 4 * values.length, so startsWith(7, 1)
            // compares the first 8 bytes.
            return body.length >= 4 * values.length
                    && ByteBuffer.wrap(ints(values)).equals(ByteBuffer.wrap(body, 0, 4 * values.length));
        }
    }

    public final Socket socket;
    /** The frames received, in order. */
    public final List<Frame> frames = new CopyOnWriteArrayList<>();
    /** The user's idx, where the test keeps it here. */
    public int idx;

    /** Connects to the backend's socket port and starts reading. */
    public RawClient(int port) throws IOException {
        // The reader starts only after the connection is made, so a failed connect throws from the
        // constructor and no thread is left.
        socket = new Socket("127.0.0.1", port);
        Thread t = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The loop runs until a read throws IOException, as when the socket closes.
                while (true) {
                    byte[] h = new byte[12];
                    in.readFully(h);
                    ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
                    // The length counts the 12-byte header, so a frame of length 20 has an 8-byte
                    // body; a length under 12 throws NegativeArraySizeException, which is not
                    // caught and ends the reader.
                    byte[] body = new byte[b.getInt() - 12];
                    int cmd = b.getInt();
                    in.readFully(body);
                    Frame f = new Frame(cmd, body);
                    // frames is a CopyOnWriteArrayList, so adding here while the test thread
                    // iterates never throws ConcurrentModificationException; the frame is kept
                    // before received runs, so a subclass's handler already finds it in frames.
                    frames.add(f);
                    received(f);
                }
            } catch (IOException ignored) {
                // closed
            }
        });
        // Daemon, so a client never closed does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    /** Connects and logs in (1001) with phone and password, as the app's login does. */
    public static RawClient login(int port, String phone, String pwd) throws IOException {
        RawClient c = new RawClient(port);
        c.login(phone, pwd);
        return c;
    }

    /** Registers a new user on the backend (its idx kept in idx), then connects and logs in as it. */
    public static RawClient register(Backend backend, String phone, String pwd, String nick) throws IOException {
        int idx = backend.registerIdx(phone, pwd, nick);
        RawClient c = new RawClient(backend.server.getSocketPort());
        c.idx = idx;
        c.login(phone, pwd);
        return c;
    }

    /** Sends the login frame (1001): phone[64], password[64], two ints 0, then 32 zero bytes. */
    public void login(String phone, String pwd) throws IOException {
        // The body is 64 + 64 + 8 + 32 = 168 bytes, so the header length is 180.
        send(1001, fixed(phone, 64), fixed(pwd, 64), ints(0, 0), fixed("", 32));
    }

    /** Enters a live room as a viewer does (20001: roomId, serverId 1, type 0, no password). */
    public void enterRoom(int roomId) throws IOException {
        // The body is 12 bytes of ints plus 32 zero bytes, 44 in all.
        send(20001, ints(roomId, 1, 0), new byte[32]);
    }

    /** Called on the reading thread for each frame, after it was kept; a subclass may answer it. */
    protected void received(Frame f) throws IOException {
    }

    /** Sends a frame of cmd whose body is the parts, one after the other. */
    public synchronized void send(int cmd, byte[]... parts) throws IOException {
        // Synchronized so a reply sent from received on the reader thread cannot interleave with a
        // frame from the test thread. The length counts the header: a send of one 4-byte part
        // writes 16.
        int len = 12;
        for (byte[] p : parts) {
            len += p.length;
        }
        OutputStream out = socket.getOutputStream();
        out.write(ints(len, cmd, 0));
        for (byte[] p : parts) {
            out.write(p);
        }
        out.flush();
    }

    /** Whether a frame of cmd came. */
    public boolean got(int cmd) {
        return first(cmd) != null;
    }

    /** Whether a frame of cmd holding the text came. */
    public boolean got(int cmd, String text) {
        // The whole body is decoded as UTF-8 on each call; bytes that are not valid UTF-8 become
        // replacement characters.
        return frames.stream().anyMatch(f -> f.cmd == cmd && f.text().contains(text));
    }

    /** Whether a frame of cmd came whose body starts with these ints. */
    public boolean gotInts(int cmd, int... starts) {
        return frames.stream().anyMatch(f -> f.cmd == cmd && f.startsWith(starts));
    }

    /** Whether any frame's body holds the text. */
    public boolean gotText(String text) {
        return frames.stream().anyMatch(f -> f.text().contains(text));
    }

    /** The first frame of cmd, or null. */
    public Frame first(int cmd) {
        for (Frame f : frames) {
            if (f.cmd == cmd) {
                return f;
            }
        }
        return null;
    }

    /** The last frame of cmd, or null. */
    public Frame last(int cmd) {
        // Scans the whole snapshot, the last match winning.
        Frame found = null;
        for (Frame f : frames) {
            if (f.cmd == cmd) {
                found = f;
            }
        }
        return found;
    }

    /** The body text of the first frame of cmd, or null. */
    public String body(int cmd) {
        Frame f = first(cmd);
        return f == null ? null : f.text();
    }

    /** Blocks (without running the main looper) until a frame of cmd came; fails after 5 s. */
    public Frame await(int cmd) throws InterruptedException {
        // Measured by the wall clock, not Robolectric's; the awaited frame must arrive without app
        // code on the main looper running.
        long end = System.currentTimeMillis() + 5000;
        Frame f;
        while ((f = first(cmd)) == null) {
            assertTrue("no " + cmd + " came", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        return f;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** The ints, little-endian, one after the other. */
    public static byte[] ints(int... v) {
        // Four bytes per int: ints(1, 2) is 01 00 00 00 02 00 00 00.
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : v) {
            b.putInt(i);
        }
        return b.array();
    }

    /** The text as UTF-8 in n bytes, cut or padded with zeros. */
    public static byte[] fixed(String s, int n) {
        byte[] out = new byte[n];
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // Cut by bytes, so text longer than n may split a multi-byte character, and text of
        // exactly n bytes has no terminating zero.
        System.arraycopy(b, 0, out, 0, Math.min(n, b.length));
        return out;
    }

    /** Polls until done, running the main looper between looks (every 50 ms, 600 times at most: 30 s for a busy machine); asserts done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 600);
    }

    /** Polls until done, running the main looper between looks (every 50 ms, tries times at most); asserts done. */
    public static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        // done is asked once a look, as it may take what it finds (a started activity).
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < tries && !ok; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            ok = done.getAsBoolean();
        }
        // One more idle and one more look after the loop, so a condition met by that last idle
        // still passes; 600 tries take about 30 s plus the time of each look.
        ShadowLooper.idleMainLooper();
        assertTrue(ok || done.getAsBoolean());
    }

    /** Polls until done, running the main looper between looks, for 30 s at most; a failure names what did not come. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Unlike the other overloads it sleeps 20 ms, keeps no try count and returns at once when
        // done is true, without a final idle.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
