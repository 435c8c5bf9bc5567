/*
 * Registers the preference enums of several modules with PreferenceUtils at startup.
 * initPreferences first calls FileDownloader.init, then walks a fixed list of five enum classes
 * and hands each one to registerPreferences. registerPreferences decides, for the whole class or
 * for each constant, which values reach PreferenceUtils.registerEnum. An exception from one class
 * is printed and the loop goes on to the next. Each method first offers the call to the Robust
 * PatchProxy and runs its own body only when no patch claims it.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.annotation.Injectable;

public class PreferenceInitializer {
    /**
     * Robust redirect hook; when a patch matches a call, PatchProxy returns a supported result and
     * the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Classes are registered in this array's order; the raw Class elements reach
     * registerPreferences through an unchecked conversion.
     */
    private static final Class[] preferenceClasses = {CommonPreference.class, MessagePreference.class, IndexPreference.class, PhotoPreference.class, CameraPreference.class};

    public static void initPreferences() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4481, new Class[0], Void.TYPE).isSupported) {
            FileDownloader.init();
            Class[] classes = preferenceClasses;
            for (Class preferenceClass : classes) {
                // Each class gets its own try, so an exception while registering, for example,
                // MessagePreference still lets IndexPreference and the later classes register.
                try {
                    registerPreferences(preferenceClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Non-enum classes are ignored. If the enum type carries Injectable, all of its constants
     * are registered; otherwise only the constants whose own field carries it.
     */
    public static void registerPreferences(Class<? extends PreferenceUtils.PreferenceEnum> clazz) {
        // For a non-enum class, getEnumConstants would return null, so this test also keeps both
        // loops below away from a null array.
        if (!PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 4482, new Class[]{Class.class}, Void.TYPE).isSupported && clazz.isEnum()) {
            boolean annotationPresent = clazz.isAnnotationPresent(Injectable.class);
            if (annotationPresent) {
                registerAnnotatedPreferences(clazz);
                return;
            }
            PreferenceUtils.PreferenceEnum[] enumConstants = clazz.getEnumConstants();
            for (PreferenceUtils.PreferenceEnum preferenceEnum : enumConstants) {
                Enum constant = (Enum) preferenceEnum;
                try {
                    // Each enum constant is backed by a public static field with the same name, so
                    // the annotation on a single constant is read from that field. A
                    // NoSuchFieldException skips only that constant.
                    if (clazz.getDeclaredField(constant.name()).isAnnotationPresent(Injectable.class)) {
                        registerEnumField(constant);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers every constant in declaration order without looking at annotations on individual
     * fields.
     */
    private static void registerAnnotatedPreferences(Class<? extends PreferenceUtils.PreferenceEnum> clazz) {
        if (!PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 4483, new Class[]{Class.class}, Void.TYPE).isSupported) {
            PreferenceUtils.PreferenceEnum[] enumConstants = clazz.getEnumConstants();
            for (PreferenceUtils.PreferenceEnum constant : enumConstants) {
                PreferenceUtils.registerEnum((Enum) constant);
            }
        }
    }

    /**
     * Registers one constant that passed the per-field annotation check; it wraps registerEnum so
     * the call can be patched on its own.
     */
    private static void registerEnumField(Enum enumValue) {
        if (!PatchProxy.proxy(new Object[]{enumValue}, null, changeQuickRedirect, true, 4484, new Class[]{Enum.class}, Void.TYPE).isSupported) {
            PreferenceUtils.registerEnum(enumValue);
        }
    }
}
