package com.dradenor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Web 端调用的本地动作, 名称即页面调用的 action 名; 名称与类的对应表由 ZYBActionFinder_IMPL* 给出
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FeAction {
    /**
     * 页面调用的 action 名称
     */
    String name();
}
