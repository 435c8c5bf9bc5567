/*
 * Walks the entries of a JSONObject or a string-keyed Map and hands each pair whose key and string
 * value are both non-empty to a StepListener. Every method first passes its arguments to
 * PatchProxy.proxy and returns early, or returns the proxied result, when isSupported is true;
 * otherwise it runs its own body.
 */
package com.syronix.url;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ParamWalker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called once for each surviving pair, in the iteration order of the source object.
     */
    public interface StepListener {
        void onStep(String key, String value);
    }

    public static void forEachJsonEntry(JSONObject jsonObject, StepListener stepListener) {
        // A null JSONObject is treated as empty, so the listener is never called.
        if (PatchProxy.proxy(new Object[]{jsonObject, stepListener}, null, changeQuickRedirect, true, 15224, new Class[]{JSONObject.class, StepListener.class}, Void.TYPE).isSupported || jsonObject == null) {
            return;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives non-string values in string form, so numbers or nested objects still
            // reach the listener as text.
            String value = jsonObject.optString(key);
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                stepListener.onStep(key, value);
            }
        }
    }

    private static String toStringValue(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 15225, new Class[]{Object.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null becomes an empty string, which the caller then skips like an empty value.
        return obj instanceof String ? (String) obj : obj != null ? obj.toString() : "";
    }

    public static void forEachMapEntry(Map<String, Object> map, StepListener stepListener) {
        if (PatchProxy.proxy(new Object[]{map, stepListener}, null, changeQuickRedirect, true, 15226, new Class[]{Map.class, StepListener.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            String stringValue = toStringValue(entry.getValue());
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(stringValue)) {
                stepListener.onStep(key, stringValue);
            }
        }
    }
}
