package com.dradenor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 插件内的一个动作方法; 页面以 "插件名_动作名" 调用
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginAction {
    /**
     * 动作名称
     */
    String name();

    /**
     * 是否需要接收 onActivityResult
     */
    boolean requestOnActivityResult() default false;
}
