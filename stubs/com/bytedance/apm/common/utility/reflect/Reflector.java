/*
 * Stand-in for ByteDance APM's Reflector (the APM SDK is not served): calls a static method of a
 * class named by its name, and hands back the result.
 */
package com.bytedance.apm.common.utility.reflect;

import java.lang.reflect.Method;

public class Reflector {
    private final Class<?> type;
    private final Object value;

    private Reflector(Class<?> type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static Reflector on(String className) throws ClassNotFoundException {
        return new Reflector(Class.forName(className), null);
    }

    public Reflector call(String methodName) throws ReflectiveOperationException {
        Method method = type.getDeclaredMethod(methodName);
        method.setAccessible(true);
        Object result = method.invoke(value);
        return new Reflector(result == null ? Object.class : result.getClass(), result);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) value;
    }
}
