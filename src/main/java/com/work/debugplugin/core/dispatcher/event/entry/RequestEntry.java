/*
 * Stores a request's URL, body and extra text. When the body is a JSON object, its top-level keys
 * and their values are also copied into a map of strings.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEntry extends BaseEntry {
    private String url;
    private String body;
    private String extra;

    private HashMap<String, String> params = new HashMap<>();

    public RequestEntry(String url, String body, String extra) {
        this.url = url;
        this.body = body;
        this.extra = extra;
        String json;
        // A null or empty body is parsed as "{}", which leaves params empty.
        if (StringUtils.isEmpty(body)) {
            json = "{}";
        } else {
            json = body;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns non-string values into text, so a number or a nested object is
                // stored as its JSON text.
                params.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getExtra() {
        return extra;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
