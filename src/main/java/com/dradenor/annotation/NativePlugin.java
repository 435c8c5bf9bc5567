/*
 * Runtime-retained, type-level annotation carrying a required plugin name, a version defaulting to
 * 1, and an allowMulti flag defaulting to false.
 */
package com.dradenor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Web 端调用本地动作方法, 由 WebView 插件组件自动定位, 不需要手动管理
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NativePlugin {
    /**
     * 插件名称
     */
    String name();
    int version() default 1;
    boolean allowMulti() default false;
}
