/*
 * A stateless singleton. Both methods build the JSON by string concatenation and quote only the
 * pieces that need quoting, so a JSON response body is embedded unchanged instead of being parsed
 * and re-serialised.
 */
package com.syronix.action.plugin;

import org.json.JSONObject;

/**
 * Builds the httpRequest answers as JSON text, so the response body goes to the page as it came.
 */
public class CoreHttpRequestHelper {

    public static final CoreHttpRequestHelper INSTANCE = new CoreHttpRequestHelper();

    private CoreHttpRequestHelper() {
    }

    /**
     * {"errorTips":"","errCode":0,"loadTimes":cost,"data":body}; a body that is no JSON goes as
     * a string.
     */
    public String sucString(long cost, String data) {
        // Example: data " {\"a\":1} " is trimmed and embedded as an object, data "ok" becomes
        // "\"ok\"", and null becomes the JSON literal null. When text is quoted, the untrimmed
        // original is used.
        String body = data == null ? "null" : data.trim();
        if (!(body.startsWith("{") || body.startsWith("[") || body.equals("null"))) {
            body = JSONObject.quote(data);
        }
        return "{\"errorTips\":\"\",\"errCode\":0,\"loadTimes\":" + cost + ",\"data\":" + body + "}";
    }

    public String failString(long cost, String errorTips, int errCode) {
        // The failure answer has no data key. A null errorTips is sent as an empty JSON string.
        return "{\"errorTips\":" + JSONObject.quote(errorTips == null ? "" : errorTips) + ",\"errCode\":" + errCode
                + ",\"loadTimes\":" + cost + "}";
    }
}
