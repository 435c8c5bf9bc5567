package com.baidu.homework.routernative;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解属性类型
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAnnotation {

    /**
     * 默认取值 - 长度为0的数组
     */
    String[] values() default {};

    /**
     * 是否必填
     */
    boolean required() default false;
}
