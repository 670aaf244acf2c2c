/*
 * Every reader builds on byteAt, which yields 0 outside the array, so reads never throw on short
 * or null data. For numbers the writers are the exact inverses of the readers. BeanSerializer and
 * ByteField use both sides.
 */
package com.zalveren.struct;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the socket's binary layout: numbers are little-endian, strings are UTF-8 in a
 * fixed-width field, padded with NUL bytes. Bytes past the end of the data read as 0, so a short
 * message leaves its missing trailing fields at 0 or "".
 */
public final class StructReader {

    private StructReader() {
    }

    private static int byteAt(byte[] data, int index) {
        if (data == null || index < 0 || index >= data.length) {
            return 0;
        }
        // & 0xff undoes Java's signed byte: 0x80 is -128, and without the mask it would
        // sign-extend and turn on all the high bits when shifted and ORed.
        return data[index] & 0xff;
    }

    public static int readInt(byte[] data, int startIndex) {
        // Least significant byte first: 01 02 00 00 gives 0x0201 = 513. The top byte, shifted by
        // 24, sets the sign, so FF FF FF FF gives -1.
        return byteAt(data, startIndex)
                | byteAt(data, startIndex + 1) << 8
                | byteAt(data, startIndex + 2) << 16
                | byteAt(data, startIndex + 3) << 24;
    }

    public static long readLong(byte[] data, int startIndex) {
        // The mask stops the int's sign extension; without it a low half of -1 would turn on every
        // high bit. Low word first, so 01 00 00 00 02 00 00 00 gives 0x200000001.
        long low = readInt(data, startIndex) & 0xffffffffL;
        long high = readInt(data, startIndex + 4) & 0xffffffffL;
        return high << 32 | low;
    }

    public static float readFloat(byte[] data, int startIndex) {
        // Raw IEEE 754 bits; if all four bytes are missing the result is 0.0f.
        return Float.intBitsToFloat(readInt(data, startIndex));
    }

    public static short readShort(byte[] data, int startIndex) {
        // The cast keeps the 16-bit two's complement value: FF FF gives -1, and 34 12 gives
        // 0x1234.
        return (short) (byteAt(data, startIndex) | byteAt(data, startIndex + 1) << 8);
    }

    /**
     * The UTF-8 text of the field data[startIndex, startIndex + length), up to its first NUL byte.
     */
    public static String readString(byte[] data, int startIndex, int length) {
        // Null data, a start outside the array, or a length of 0 or less give "".
        if (data == null || startIndex < 0 || startIndex >= data.length || length <= 0) {
            return "";
        }
        // Clamped to the end of the data, so a field cut short by a short message still decodes
        // the bytes that are there.
        int end = Math.min(data.length, startIndex + length);
        int stop = startIndex;
        while (stop < end && data[stop] != 0) {
            stop++;
        }
        // Malformed UTF-8, such as a character split at the end of the field, decodes to U+FFFD.
        return new String(data, startIndex, stop - startIndex, StandardCharsets.UTF_8);
    }

    /**
     * Copies length bytes of first from startFirst into last from startLast (the callers fill a
     * fresh buffer with one record of a list); false, copying nothing, when either range runs past
     * its array.
     */
    public static boolean equalsRange(byte[] first, int startFirst, byte[] last, int startLast, int length) {
        if (first == null || last == null || startFirst < 0 || startLast < 0
                || startFirst + length > first.length || startLast + length > last.length) {
            return false;
        }
        System.arraycopy(first, startFirst, last, startLast, length);
        return true;
    }

    public static byte[] intToBytes(int value) {
        // Least significant byte first, the inverse of readInt: 513 gives 01 02 00 00.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] longToBytes(long value) {
        // >>> brings the high word down; the low word goes first, matching readLong.
        return concatBytes(intToBytes((int) value), intToBytes((int) (value >>> 32)));
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * The UTF-8 bytes of value in a field of length bytes: cut at length, NUL-padded to it. A
     * length of 0 or less gives the bytes as they are.
     */
    public static byte[] stringToBytes(String value, int length) {
        // A null value is treated as empty, so a fixed-width field becomes all NUL.
        byte[] src = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        if (length <= 0) {
            return src;
        }
        byte[] out = new byte[length];
        // The cut counts bytes, not characters: "喵" is 3 UTF-8 bytes, so a 2-byte field keeps only
        // the first two. Shorter text leaves the rest at the array's default 0, which is the NUL
        // padding.
        System.arraycopy(src, 0, out, 0, Math.min(src.length, length));
        return out;
    }

    /**
     * first followed by last; a null side counts as empty.
     */
    public static byte[] concatBytes(byte[] first, byte[] last) {
        if (first == null) {
            first = new byte[0];
        }
        if (last == null) {
            last = new byte[0];
        }
        // A fresh array is returned; neither input is changed.
        byte[] out = new byte[first.length + last.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(last, 0, out, first.length, last.length);
        return out;
    }
}
