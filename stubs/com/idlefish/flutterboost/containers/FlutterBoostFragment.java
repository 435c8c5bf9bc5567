/*
 * Stand-in for FlutterBoost's FlutterBoostFragment (not served): a FlutterFragment for one Flutter
 * page, which its arguments name ("url", "url_param", "unique_id").
 */
package com.idlefish.flutterboost.containers;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragment;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends FlutterFragment {
    public String getUrl() {
        Bundle args = getArguments();
        return args != null ? args.getString("url") : null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Object params = args != null ? args.getSerializable("url_param") : null;
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public String getUniqueId() {
        Bundle args = getArguments();
        return args != null ? args.getString("unique_id") : null;
    }
}
