/*
 * A lazily created singleton whose constructor resolves the Application once, through two
 * reflective reads of ActivityThread, and keeps the first non-null result. Each method first asks
 * PatchProxy.proxy; when the returned result says isSupported, its result is returned and the
 * method's own body is skipped.
 */
package com.syronix.airclass.services.app;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Resolves the Application without needing a Context, so code that has no Context can still show
 * toasts or reach app-level objects.
 */
public class ApplicationHolder {

    /**
     * Static field passed into every PatchProxy.proxy call below. It is public and not set
     * anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ApplicationHolder instance;
    private Application application;

    /**
     * The field read is tried first; the getApplication() call runs only when it yields null. Both
     * may fail, leaving application null for the life of this holder.
     */
    private ApplicationHolder() {
        this.application = findApplicationField();
        if (this.application == null) {
            this.application = findApplicationMethod();
        }
    }

    public static ApplicationHolder getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9473, new Class[0], ApplicationHolder.class);
        if (proxy.isSupported) {
            return (ApplicationHolder) proxy.result;
        }
        // No lock here, so concurrent first calls may each build a holder; each one resolves the
        // same Application by reflection.
        if (instance == null) {
            instance = new ApplicationHolder();
        }
        return instance;
    }

    /**
     * May return null when both lookups failed; callers must check, as ServiceManager does.
     */
    public Application getApplication() {
        return this.application;
    }

    /**
     * Reads ActivityThread.mInitialApplication through reflection.
     */
    private Application findApplicationField() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9474, new Class[0], Application.class);
        if (proxy.isSupported) {
            return (Application) proxy.result;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Field declaredField = cls.getDeclaredField("mInitialApplication");
            // currentActivityThread is static, so it is invoked with a null receiver. The object
            // it returns is the one whose field is read.
            Object invoke = cls.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            // Lets the reflective read succeed whatever access modifier the field has.
            declaredField.setAccessible(true);
            // Returns null if the activity thread has not set its initial application yet.
            return (Application) declaredField.get(invoke);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class, field or method, is printed and
            // turned into null, so the constructor can go on to the method lookup.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls ActivityThread.getApplication() through reflection.
     */
    private Application findApplicationMethod() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475, new Class[0], Application.class);
        if (proxy.isSupported) {
            return (Application) proxy.result;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // Gets the same current ActivityThread as the field lookup, then invokes its
            // no-argument getApplication on it. Failures are handled as in the field lookup.
            return (Application) cls.getMethod("getApplication", new Class[0]).invoke(cls.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]), new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
