/*
 * Holds a string and a byte width; getBytes encodes the string afresh through
 * StructReader.stringToBytes on every call. A null value gives length NUL bytes, and a width of 0
 * or less gives the plain UTF-8 bytes.
 */
package com.zalveren.struct;

/**
 * A string argument of a socket message that goes out in a field of a fixed byte width: its
 * UTF-8 bytes, cut at length or NUL-padded to it.
 */
public class ByteField {

    private final String value;
    private final int length;

    public ByteField(String value, int length) {
        this.value = value;
        this.length = length;
    }

    public String getValue() {
        return value;
    }

    public int getLength() {
        return length;
    }

    public byte[] getBytes() {
        return StructReader.stringToBytes(value, length);
    }
}
