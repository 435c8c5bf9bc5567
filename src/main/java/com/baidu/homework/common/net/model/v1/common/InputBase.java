/*
 * Base of every request model: a subclass fills the public __ fields in its constructor and
 * overrides getParams. getJsonBody and getExtHeaders give the same request in the other forms a
 * caller needs.
 */
package com.baidu.homework.common.net.model.v1.common;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One API request: the model class that the answer's data is decoded into, the path, the pid that
 * picks the host (HttpConfigProxy.signUrl), the method (0 GET, 1 POST, as Volley counts them), the
 * parameters and extra headers. A subclass's toString() is the full URL with its parameters.
 */
public abstract class InputBase {
    public Class<?> __aClass;
    public String __url;
    public String __pid;
    public int __method = 1;
    /**
     * The method is the caller's own choice and is sent as it is.
     */
    public boolean __forceMethod;
    /**
     * The answer may be kept in the request cache.
     */
    public boolean __needCache;

    /**
     * Insertion-ordered, so headers come out in the order they were added; adding a name again
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> extHeaders = new LinkedHashMap<String, String>();

    public Map<String, Object> getParams() {
        return new HashMap<String, Object>();
    }

    /**
     * Returns the field itself, so changes made through it change this request's headers.
     */
    public Map<String, String> getExtHeaders() {
        return extHeaders;
    }

    public void addHeader(String name, String value) {
        extHeaders.put(name, value);
    }

    /**
     * The parameters as a JSON object, the body of a JSON request.
     */
    public String getJsonBody() {
        Map<String, Object> params = getParams();
        // A subclass whose getParams returns null still yields "{}".
        return new JSONObject(params == null ? new HashMap<String, Object>() : params).toString();
    }
}
