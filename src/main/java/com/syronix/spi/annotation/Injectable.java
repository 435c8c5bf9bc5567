package com.syronix.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支持类、字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE/*类、接口*/,ElementType.FIELD/*字段*/})
public @interface Injectable {
}
