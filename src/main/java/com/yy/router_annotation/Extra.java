/*
 * Field marker recorded in class files only, not visible to runtime reflection.
 */
package com.yy.router_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数传递配置属性如下
 * name 可选 在Intent中带的key值
 *
 * */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Extra {

    /**
     * Unset, this is the empty string.
     */
    String name() default "";
}
