/*
 * Converts objects to and from JSON through GsonUtils. Any exception is reported to
 * ExceptionReporter and null is returned instead of being thrown. readEntity loads a file and
 * passes its text to readEntityFromJson, and getJsonString serializes in the other direction. Each
 * method first asks PatchProxy whether a patch replaces it, and if so returns the patch's result
 * unchanged.
 */
package com.dradenor.nlog.utils;

import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.gson.GsonUtils;

import java.io.File;

public class GsonUtilCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T readEntity(Class<T> classz, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classz, path}, null, changeQuickRedirect, true, 17146,
                new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A missing path gives null without any report. An existing file's bytes are decoded with
        // the platform default charset, so non-default encodings may garble the JSON.
        File file = new File(path);
        if (file.exists()) {
            return readEntityFromJson(classz, new String(FileUtils.readFile(file)));
        }
        return null;
    }

    public static <T> T readEntityFromJson(Class<T> classz, String jsonData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classz, jsonData}, null, changeQuickRedirect, true, 17147,
                new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            return GsonUtils.fromJsonSafe(jsonData, classz);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    public static String getJsonString(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 17148,
                new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // On failure the caller gets null, not an exception, so callers must check the result
            // before using it.
            return GsonUtils.toJson(object);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }
}
