/*
 * Provides a FlutterBoostActivity subclass plus a builder that packs a page URL, its parameters, a
 * unique id and display options into an Intent for a chosen FlutterBoostActivity class. The Intent
 * always names the cached engine id "flutter_boost_default_engine". The other extras carry
 * whatever the setters stored, defaulting to an opaque background and to not destroying the engine
 * with the activity.
 */
package com.syronix.zyb_flutter_route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class ZybFlutterBoostActivity extends FlutterBoostActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZybFlutterBoostActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run. A patch that claims this call has to perform it
        // itself, or Android throws SuperNotCalledException.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15378, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    static final String DEFAULT_BACKGROUND_MODE;

    static {
        // Holds the string "opaque", the name of that enum constant, which each Builder starts
        // with as background_mode.
        DEFAULT_BACKGROUND_MODE = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Target of the built Intent; it may be any FlutterBoostActivity subclass, not only this
         * one.
         */
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String url;
        private HashMap<String, Object> urlParams;
        private String uniqueId;
        private boolean destroyEngineWithActivity = false;
        private String backgroundMode;

        public Builder(Class<? extends FlutterBoostActivity> activityClass) {
            this.backgroundMode = ZybFlutterBoostActivity.DEFAULT_BACKGROUND_MODE;
            this.activityClass = activityClass;
        }

        public ZybFlutterBoostActivity.Builder setDestroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public ZybFlutterBoostActivity.Builder setBackgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 15379, new Class[]{FlutterActivityLaunchConfigs.BackgroundMode.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (ZybFlutterBoostActivity.Builder) proxyResult.result;
            } else {
                // Stores the enum's name string; a null mode throws NullPointerException here.
                this.backgroundMode = mode.name();
                return this;
            }
        }

        public ZybFlutterBoostActivity.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ZybFlutterBoostActivity.Builder setUrlParams(Map<String, Object> params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15380, new Class[]{Map.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (ZybFlutterBoostActivity.Builder) proxyResult.result;
            } else {
                // A HashMap argument is kept as the same instance, so later changes the caller
                // makes appear in Intents built afterwards. Any other Map is copied, and null
                // throws NullPointerException from the HashMap copy constructor.
                this.urlParams = params instanceof HashMap ? (HashMap) params : new HashMap(params);
                return this;
            }
        }

        public ZybFlutterBoostActivity.Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent buildIntent(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15381, new Class[]{Context.class}, Intent.class);
            // urlParams goes in as a Serializable extra and is null if setUrlParams was never
            // called. Without a set uniqueId, one is derived from url by
            // FlutterBoostUtils.createUniqueId on every buildIntent call rather than stored in the
            // builder.
            return proxyResult.isSupported ? (Intent) proxyResult.result : (new Intent(context, this.activityClass)).putExtra("cached_engine_id", "flutter_boost_default_engine").putExtra("destroy_engine_with_activity", this.destroyEngineWithActivity).putExtra("background_mode", this.backgroundMode).putExtra("url", this.url).putExtra("url_param", this.urlParams).putExtra("unique_id", this.uniqueId == null ? FlutterBoostUtils.createUniqueId(this.url) : this.uniqueId);
        }
    }
}
