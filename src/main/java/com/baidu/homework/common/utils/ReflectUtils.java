/*
 * Wraps two reflection lookups by name: reading a public static field, and invoking a public
 * method on an object, where failures come back as null.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;


public class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Object getStaticFieldValue(String fullClassName, String fieldName) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fullClassName,fieldName}, null, changeQuickRedirect, true, 4804, new Class[]{String.class,String.class}, Object.class);
        if (proxyResult.isSupported) {
            return (Object) proxyResult.result;
        }
        Class<?> fieldsFileClass = Class.forName(fullClassName);
        // getField finds only public fields, including inherited ones. The Class passed to get is
        // ignored for a static field, and lookup failures propagate to the caller.
        return fieldsFileClass.getField(fieldName).get(fieldsFileClass);
    }

    public static Object invokeMethod(Object object, String method, Class<?>[] parameterTypes, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object,method,parameterTypes,params}, null, changeQuickRedirect, true, 4810, new Class[]{Object.class,String.class,Class[].class,Object[].class}, Object.class);
        if (proxyResult.isSupported) {
            return (Object) proxyResult.result;
        }
        try {
            // getMethod needs the exact declared parameter types and sees only public methods. A
            // null object, a missing method, or an exception thrown inside the invoked method all
            // end in the catch blocks with a null result, which cannot be told apart from a method
            // returning null.
            Method m = object.getClass().getMethod(method, parameterTypes);
            return m.invoke(object, params);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
