/*
 * Reads a public static field of the app's generated BuildConfig class by reflection, naming the
 * class from the context's package name. Any missing class, missing field or access failure is
 * printed and yields null.
 */
package com.baidu.homework.livecommon.transition;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class BuildConfigReader {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object getBuildConfigField(Context context, String fieldName) {

        if (PatchProxy.isSupport(new Object[]{context, fieldName}, null, changeQuickRedirect, true, 6282, new Class[]{Context.class, String.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{context, fieldName}, null, changeQuickRedirect, true, 6282, new Class[]{Context.class, String.class}, Object.class);
        }
        try {
            // If the application id differs from the Java package that holds BuildConfig, this
            // lookup fails and the method returns null.
            Class bcf = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = bcf.getField(fieldName);
            // Passing null as the target works only for static fields.
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
