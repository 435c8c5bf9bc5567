/*
 * Stand-in for FlutterBoost's FlutterBoostActivity (not served): a FlutterActivity for one
 * Flutter page, which its intent names ("url", "url_param", "unique_id").
 */
package com.idlefish.flutterboost.containers;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends FlutterActivity {
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Object params = getIntent().getSerializableExtra("url_param");
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public String getUniqueId() {
        return getIntent().getStringExtra("unique_id");
    }
}
