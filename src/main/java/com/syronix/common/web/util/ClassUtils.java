/*
 * Static reflection helpers that look up methods by name and call them, returning null instead of
 * throwing when the lookup or call fails. Every method first passes its arguments to
 * PatchProxy.proxy with changeQuickRedirect and returns the redirected result when isSupported is
 * set. Only otherwise does the reflective body run. The two-argument instance invoke delegates to
 * the four-argument one, and the other methods stand alone.
 */
package com.syronix.common.web.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * 类反射及调用的相关方法
 */
public class ClassUtils {
    /**
     * Read by each method's PatchProxy.proxy call; while that call reports isSupported as false,
     * the reflective bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClassUtils() {
    }

    /**
     * Walks from the runtime class of object up through its superclasses, stopping before Object,
     * and returns the first getDeclaredMethod match. Because getDeclaredMethod is used, private
     * and protected methods are found, but methods declared only on Object are not. A null object
     * throws NullPointerException from getClass().
     */
    public static Method getMethod(Object object, String methodName, Class<?>... parameterTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, methodName, parameterTypes}, null, changeQuickRedirect, true, 11134, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        if (result.isSupported) {
            return (Method) result.result;
        }
        for (Class clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            if (clazz == null) {
                return null;
            }
            try {
                // A failed lookup is swallowed so the search moves on to the superclass; e.g. a
                // private method declared on the parent is found on the second pass.
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception ignored) {
            }
        }
        // Reached when no class below Object declares a matching method.
        return null;
    }

    /**
     * 反射执行静态方法，忽略反射过程中的Exception
     *
     * @param className  类名
     * @param methodName 方法名
     */
    public static Object invoke(String className, String methodName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, methodName}, null, changeQuickRedirect, true, 11130, new Class[]{String.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Class clazz;
        try {
            clazz = Class.forName(className);
            // getMethod finds only public methods that take no parameters, including inherited
            // ones.
            Method method = clazz.getMethod(methodName);
            // A null receiver works only for static methods; a void method also yields null, so
            // callers can't tell it apart from a failure.
            return method.invoke((Object) null);
        } catch (Throwable e) {
            // Any Throwable, such as ClassNotFoundException or an exception thrown by the target,
            // is printed and turned into null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反射执行静态方法，忽略反射过程中的Exception
     *
     * @param clazz      类名
     * @param methodName 方法名
     * @param params     参数类型数据
     * @param arg        参数数据
     */
    public static Object invoke(Class<?> clazz, String methodName, Class<?>[] params, Object... arg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, methodName, params, arg}, null, changeQuickRedirect, true, 11131, new Class[]{Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            Method method = clazz.getMethod(methodName, params);
            method.setAccessible(true);
            return method.invoke((Object) null, arg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 反射执行某对象对应的方法
     *
     * @param object     方法所属对象
     * @param methodName 方法名
     */
    public static Object invoke(Object object, String methodName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, methodName}, null, changeQuickRedirect, true, 11132, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getMethod treats a null parameter-type array as an empty one, and the empty varargs
        // array becomes a null argument list, so this calls a public no-argument method.
        return invoke(object, methodName, (Class<?>[]) null);
    }

    /**
     * 反射执行某对象对应的方法
     *
     * @param object     方法所属对象
     * @param methodName 方法名
     * @param params     参数类型数据
     * @param arg        参数数据
     */
    public static Object invoke(Object object, String methodName, Class<?>[] params, Object... arg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, methodName, params, arg}, null, changeQuickRedirect, true, 11133, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A null target yields null without attempting a lookup.
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(methodName, params);
            method.setAccessible(true);
            // An empty argument array is passed as null, which Method.invoke accepts for a
            // no-parameter method; a null arg array throws NullPointerException here, which is
            // caught below and turned into null.
            return method.invoke(object, arg.length == 0 ? null : arg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
