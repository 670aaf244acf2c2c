/*
 * Read at runtime by BeanSerializer, which sorts fields by index and derives each field's width
 * from its Java type.
 */
package com.zalveren.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a socket message: index is its place in the binary layout, length the byte
 * width of a String field (0 for a String that takes the rest of the message). int, float: 4
 * bytes; long: 8; short: 2; byte and boolean: 1.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Struct {
    /**
     * Only the order counts: indexes 1, 5, 9 give the same layout as 0, 1, 2, since fields are
     * sorted and not placed at offsets.
     */
    int index();

    int length() default 0;
}
