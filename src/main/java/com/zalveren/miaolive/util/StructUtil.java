/*
 * Static pass-throughs to StructReader for reading ints, longs and fixed-length strings from byte
 * arrays at an offset, comparing byte ranges, turning an int into bytes and joining two arrays.
 * Bounds handling and byte order all come from StructReader.
 */
package com.zalveren.miaolive.util;

import com.zalveren.struct.StructReader;

public class StructUtil {

    public static int readInt(byte data[], int startIndex) {
        return StructReader.readInt(data, startIndex);
    }

    public static long readLong(byte data[], int startIndex) {
        return StructReader.readLong(data, startIndex);
    }

    public static boolean equalsRange(byte first[], int startFirst, byte last[], int startLast, int length) {
        return StructReader.equalsRange(first, startFirst, last, startLast, length);
    }

    public static String readString(byte data[], int startIndex, int length) {
        return StructReader.readString(data, startIndex, length);
    }

    public static byte[] intToBytes(int value) {
        return StructReader.intToBytes(value);
    }

    public static byte[] concatBytes(byte first[], byte last[]) {
        return StructReader.concatBytes(first, last);
    }

}
