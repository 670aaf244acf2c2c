/*
 * Field marker kept in class files but not readable by reflection at runtime.
 */
package com.yy.router_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于在activity onCreate方法中替换
 * */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {

    /**
     * Defaults to 0 when omitted.
     */
    int index() default 0;
}
