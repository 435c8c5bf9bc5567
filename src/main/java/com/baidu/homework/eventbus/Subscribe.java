/*
 * Kept at runtime so EventBus.register can read it by reflection. Each annotated method gets its
 * own Subscription holding these three settings. They pick the delivery thread, the method's place
 * in the delivery order and the EventMessage type filter.
 */
package com.baidu.homework.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method that {@link com.baidu.homework.eventbus.core.EventBus} calls with
 * each posted event of the argument's type. For an EventMessage argument, eventType limits the
 * calls to messages of that type (-1: all). Higher priority is called first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    int priority() default 0;

    int eventType() default -1;
}
