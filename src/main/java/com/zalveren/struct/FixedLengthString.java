/*
 * Adds nothing to ByteField, so the two are interchangeable wherever a ByteField is taken.
 */
package com.zalveren.struct;

/**
 * A string sent in a field of length bytes; the same wire form as ByteField.
 */
public class FixedLengthString extends ByteField {

    public FixedLengthString(String value, int length) {
        super(value, length);
    }
}
