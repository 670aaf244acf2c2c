/*
 * Declares an empty public class with no fields or methods.
 */
package com.tg.base.common;

public class ReservedHolder {
}
