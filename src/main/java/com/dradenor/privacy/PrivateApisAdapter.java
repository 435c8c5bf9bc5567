/*
 * Reads any Settings.Secure key by name behind the PrivateApis consent gate, giving the empty
 * string before consent, for a null resolver or for an unset key.
 */
package com.dradenor.privacy;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Settings.Secure 读取的隐私包装: 同意隐私协议之前返回空串
 */
public class PrivateApisAdapter {

    public static String androidId(ContentResolver resolver, String name) {
        if (!PrivateApis.allowed() || resolver == null) {
            return "";
        }
        String value = Settings.Secure.getString(resolver, name);
        return value == null ? "" : value;
    }
}
