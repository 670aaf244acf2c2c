/*
 * Holds two public static integer constants, 3 and 11.
 */
package com.tg.base;

public class Constants {

    public static final int FIRST_VALUE = 3;
    public static final int SECOND_VALUE = 11;
}
