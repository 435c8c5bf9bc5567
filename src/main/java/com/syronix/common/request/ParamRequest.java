/*
 * Request input whose URL, method and result class are given directly, with the parameter map
 * appended to the URL only when the request string is built.
 */
package com.syronix.common.request;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.export.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 重载url带入的参数，使参数最后才带入请求地址
 */
public class ParamRequest extends InputBase{

    private Map<String, Object> params;

    /**
     * The result class defaults to String when aClass is null. The method passed in replaces the
     * initial 1, and forceMethod keeps it.
     */
    public ParamRequest(String url, Map<String, Object> params, int method, Class aClass) {
        this.__aClass = String.class;
        this.__method = 1;
        this.params = params;
        this.__url = url;
        this.__method = method;
        this.__forceMethod = true;
        if (aClass != null) {
            __aClass = aClass;
        }
    }

    @Override
    public Map<String, Object> getParams() {
        if (this.params != null) {
            return this.params;
        }
        // When no params were given, each call returns a fresh empty map, so changes made to it
        // are not kept.
        return new HashMap<>();
    }

    @Override
    public String toString() {
        boolean firstParam = false;
        StringBuilder sb = new StringBuilder();
        // Empty or relative URLs get the host prepended.
        if (TextUtils.isEmpty(__url) || !StringUtils.isAbsoluteUrl(__url)) {
            sb.append(AppContext.getHost());
        }
        if (!StringUtils.isBlank(__url)) {
            sb.append(__url);
            // For url /api/x with params a=1 and b=2 this gives host/api/x?a=1&b=2. If the URL
            // already contains ?, every param is joined with & instead.
            firstParam = !__url.contains("?");
            if(firstParam) {
                sb.append("?");
            }
        }
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for(Map.Entry<String, Object> entry : entries) {
                if (firstParam) {
                    firstParam = false;
                }else {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(StringUtils.urlEncode(entry.getValue().toString()));
            }
        }

        return sb.toString();
    }
}
