/*
 * Turns a JSON response body into a thrown ResponseContentErrorWithDetail when its error number is
 * nonzero and appears in a caller-supplied comma-separated list, and wraps decoded values into
 * Volley success responses. Every method first asks Robust's PatchProxy, and when a patch is
 * installed for that method, returns the patch's result instead of running its own body.
 */
package com.baidu.homework.common.net.json;

import android.graphics.drawable.Drawable;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.ResponseContentError;
import com.android.volley.ResponseContentErrorWithDetail;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.RawResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class ResponseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static void throwIfError(String body, String errnoHintsStr) throws ResponseContentError {
        if (PatchProxy.proxy(new Object[]{body, errnoHintsStr}, null, changeQuickRedirect, true, 2219, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonErrorCode errno = null;
        try {
            JSONObject json = new JSONObject(body);
            // errNo takes precedence; when it is absent (or is literally -1), errno is required,
            // and if that is missing too getInt throws, the empty catch swallows it and nothing is
            // thrown.
            int code = json.optInt("errNo", -1);
            if (code == -1) {
                code = json.getInt("errno");
            }
            if (code != 0 && isErrnoListed(code, errnoHintsStr)) {
                errno = CommonErrorCode.fromCode(code, json.optString("errstr"));
            }
        } catch (Exception e) {
        }
        if (errno != null) {
            throw new ResponseContentErrorWithDetail(errno);
        }
    }

    // Checks whether the error number appears in the comma-separated list.
    private static boolean isErrnoListed(int errno, String errnoHintsStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errno), errnoHintsStr}, null, changeQuickRedirect, true, 2220, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both sides are wrapped in commas so only whole entries match: errno 12 with hints "3,12"
        // gives ",3,12," which contains ",12,", while errno 1 finds no ",1," and is not listed.
        String hastStr = "," + errnoHintsStr + ",";
        String errnoStr = "," + errno + ",";
        return hastStr.contains(errnoStr);
    }

    public static <T> Response<T> createResponse(T decoded, Cache.Entry cacheEntry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decoded, cacheEntry}, null, changeQuickRedirect, true, 2221, new Class[]{Object.class, Cache.Entry.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Drawables and RawResult values go out unchanged; every other decoded value is first
        // passed through HttpConfigProxy.decorate.
        if ((decoded instanceof Drawable) || (decoded instanceof RawResult)) {
            return Response.success(decoded, cacheEntry);
        }
        return Response.success(HttpConfigProxy.decorate(decoded), cacheEntry);
    }
}
