package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WebBundleRequestInput extends InputBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, Object> mParams;

    public WebBundleRequestInput(String url, Map<String, Object> params, int method) {
        super.__aClass = String.class;
        // The method code is first set to 1 and then replaced by the method argument, so the
        // argument is the value that counts.
        super.__method = 1;

        mParams = params;
        __url = url;
        __method = method;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the caller's own map rather than a copy, so later changes to it show up here and
        // in toString.
        return mParams;
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3326, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        boolean isUrl = isUrl(__url);
        // hasParams is consulted only for absolute URLs; a relative path is always treated as
        // having no query and gets "?" appended.
        boolean hasParams = isUrl ? hasParams(__url) : false;
        // relative paths get the base address prepended
        if (!isUrl) {
            builder.append(LiveCommonManager.getHost());
        }
        if (!hasParams) {
            builder.append(__url).append("?");
        } else {
            builder.append(__url);
        }
        if (mParams != null && !mParams.isEmpty()) {
            Set<Map.Entry<String, Object>> set = mParams.entrySet();
            Iterator<Map.Entry<String, Object>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // For example, with "/page" and {k: v} the builder ends in "?", so no "&" is added
                // and the result is host + "/page?k=v"; with an absolute URL already ending in
                // "?a=1", the pair is joined as "&k=v".
                if (canAppendAnd(builder)) {
                    builder.append("&");
                }
                // Each value has toString called on it before encoding, so every map value must be
                // non-null; the keys are appended without encoding.
                builder.append(entry.getKey()).append("=").append(StringUtils
                        .encode(entry.getValue().toString()));
            }
        }
        return builder.toString();
    }

    private boolean canAppendAnd(StringBuilder builder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 3327, new Class[]{StringBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the last character is "?", so that no "&" directly follows it;
        // an empty builder returns true.
        int count = builder.length();
        if (count > 0 && builder.charAt(count - 1) == '?') {
            return false;
        }
        return true;
    }

    private boolean hasParams(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3328, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any "?" anywhere in the string counts as an existing query; null or empty returns false.
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3329, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Matching is case-sensitive and done by prefix only; null or empty counts as relative.
        if (TextUtils.isEmpty(url) || !(url.startsWith("file://") || url.startsWith("http://")
                || url.startsWith("https://") || url.startsWith("zyb://"))) {
            return false;
        } else {
            return true;
        }
    }
}
