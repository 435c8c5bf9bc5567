/*
 * Wraps one HTTP header as a name and value pair. The static parser turns the header map of an
 * HttpURLConnection into an array of these pairs, with one entry for each value, so a header with
 * several values gives several entries.
 */
package com.cocos.runtime;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicHeader implements HttpHeader, Serializable, Cloneable {
    public String name;
    public String value;

    public BasicHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Null or empty names and values are skipped. This drops the status line, which
     * HttpURLConnection reports under a null key.
     */
    public static HttpHeader[] parseHeaders(HttpURLConnection connection) {
        Map<String,List<String>> headersMap = connection.getHeaderFields();
        List<HttpHeader> headers = new ArrayList<>(headersMap.size());
        for (Map.Entry<String, List<String>> eachHeader: headersMap.entrySet()) {
            String key = eachHeader.getKey();
            List<String> values = eachHeader.getValue();
            for (String value: values) {
                if ( !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) ) {
                    headers.add(new BasicHeader(key, value));
                }
            }
        }
        // The list already holds the exact count, so toArray fills the presized array rather than
        // allocating a new one.
        return headers.toArray( new HttpHeader[headers.size()] );
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString()
    {
        return "BasicHeader{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
