package com.zalveren.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The IM socket's frames, as BaseSocket reads and writes them: little-endian numbers, UTF-8
 * strings; a frame is length:int32 (header included), cmd:int32, value:int32, then the body.
 * Part of the stand-in backend (see BackendServer).
 */
final class Wire {

    static final int HEADER = 12;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Wire i(int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 24) & 0xff);
        return this;
    }

    Wire l(long v) {
        return i((int) v).i((int) (v >>> 32));
    }

    /** A fixed-width string field (a ByteField on the app's side): UTF-8, NUL padded or cut. */
    Wire s(String v, int width) {
        byte[] bytes = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
        byte[] field = new byte[width];
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, width));
        out.write(field, 0, width);
        return this;
    }

    /** Bytes as they are, to the end of the body. */
    Wire raw(byte[] v) {
        out.write(v, 0, v.length);
        return this;
    }

    Wire raw(String v) {
        return raw(v.getBytes(StandardCharsets.UTF_8));
    }

    byte[] bytes() {
        return out.toByteArray();
    }

    static byte[] frame(int cmd, int value, byte[] body) {
        return new Wire().i(HEADER + body.length).i(cmd).i(value).raw(body).bytes();
    }

    // ------------------------------------------------------------ reading a received body

    /** Reads the fields of a received body in order. */
    static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        /** The bytes not yet read, to the end of the body. */
        byte[] rest() {
            return java.util.Arrays.copyOfRange(data, Math.min(pos, data.length), data.length);
        }

        int i() {
            int v = 0;
            for (int k = 0; k < 4; k++) {
                int b = pos + k < data.length ? data[pos + k] & 0xff : 0;
                v |= b << (8 * k);
            }
            pos += 4;
            return v;
        }

        long l() {
            long low = i() & 0xffffffffL;
            return low | ((long) i() << 32);
        }

        double d() {
            long v = 0;
            for (int k = 0; k < 8; k++) {
                long b = pos + k < data.length ? data[pos + k] & 0xff : 0;
                v |= b << (8 * k);
            }
            pos += 8;
            return Double.longBitsToDouble(v);
        }

        String s(int width) {
            int end = Math.min(pos + width, data.length);
            int n = pos;
            while (n < end && data[n] != 0) {
                n++;
            }
            String v = new String(data, Math.min(pos, data.length), Math.max(0, n - pos), StandardCharsets.UTF_8);
            pos += width;
            return v;
        }

        /** The body's size in bytes (voice rooms: 1070 comes in two layouts). */
        int size() {
            return data.length;
        }

        /** A length-prefixed byte run (content.length, content) as UTF-8 text. */
        String text() {
            int length = i();
            int start = Math.min(pos, data.length);
            int n = Math.max(0, Math.min(length, data.length - start));
            pos += length;
            return new String(data, start, n, StandardCharsets.UTF_8);
        }
    }
}
