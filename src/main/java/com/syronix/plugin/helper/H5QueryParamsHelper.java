/*
 * Reads typed query parameters from a url string with Android's Uri parser. It falls back to a
 * default or zero when the url is empty, the parameter is missing or its value does not parse. The
 * int and boolean readers come in pairs: one takes a default, the other uses 0 or false.
 */
package com.syronix.plugin.helper;

import android.net.Uri;
import android.text.TextUtils;

public class H5QueryParamsHelper {

    private static boolean isValidUrl(String url){
        // Only emptiness is checked; any non-empty string is passed to Uri.parse.
        return !TextUtils.isEmpty(url);
    }

    public static int getQueryParameterInt(String url, String key, int defaultValue) {
        if(!isValidUrl(url)){
            return defaultValue;
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(key);
        // isDigitsOnly rejects signs, so "-5" falls back to the default, and so do values too
        // large for an int, such as "9999999999".
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Parses the same way as the overload above, with 0 as the default.
     */
    public static int getQueryParameterInt(String url, String key) {
        if(!isValidUrl(url)){
            return 0;
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * An empty value, as in "a?k=", is treated like a missing one and gives the default.
     */
    public static String getQueryParameterString(String url, String key, String defaultValue){
        if(!isValidUrl(url)){
            return defaultValue;
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(key);
        if(!TextUtils.isEmpty(value)){
            return value;
        }else{
            return defaultValue;
        }
    }

    /**
     * Returns "" only when the url is empty. A missing parameter gives the null from
     * getQueryParameter, and an empty one gives "".
     */
    public static String getQueryParameterString(String url, String key){
        if(!isValidUrl(url)){
            return "";
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(key);
        if(!TextUtils.isEmpty(value)){
            value = value;
        }
        return value;
    }

    public static long getQueryParameterLong(String url, String key) {
        if(!isValidUrl(url)){
            return 0;
        }
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(key);
        // More than 19 digits pass isDigitsOnly but are too large for a long, and give 0.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 将url和key都转成小写后再取参数值
     */
    public static long getQueryParameterLongToLowerCase(String url, String key){
        if(!isValidUrl(url)){
            return 0;
        }
        if(TextUtils.isEmpty(key)){
            return 0;
        }
        String tempUrl = url.toLowerCase();
        key = key.toLowerCase();
        if(tempUrl.contains(key)){
            return getQueryParameterLong(tempUrl, key);
        }else{
            return 0;
        }
    }

    public static boolean getQueryParameterBoolean(String url, String key, boolean defaultValue) {
        if(!isValidUrl(url)){
            return defaultValue;
        }
        Uri uri = Uri.parse(url);
        // Uri reads a present value of "false" or "0", in any case, as false and any other present
        // value as true. An absent parameter gives the default.
        return uri.getBooleanQueryParameter(key, defaultValue);
    }

    public static boolean getQueryParameterBoolean(String url, String key) {
        if(!isValidUrl(url)){
            return false;
        }
        Uri uri = Uri.parse(url);
        // Same rule, with false as the default.
        return uri.getBooleanQueryParameter(key, false);
    }
}
