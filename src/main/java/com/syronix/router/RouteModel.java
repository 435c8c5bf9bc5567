/*
 * Holds a route configuration that Gson fills from JSON: app-wide settings plus a map of named
 * modules, each with its own route table and a downloadable resource. Serialized names map the
 * JSON's snake_case keys onto fields, so open_after_down becomes forceAll at the top level but
 * openAfterDown inside a module. Module and Resource define equality on a few identifying fields
 * only: name plus version, and url plus hash. The static factory and both equals methods first
 * offer the call to PatchProxy, and a supported patch result replaces their body.
 */
package com.syronix.router;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class RouteModel {
    /**
     * Passed to PatchProxy on each proxied call in this class; a patch only takes over when this
     * redirect supports the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("app")
    public String         app;
    @SerializedName("duration")
    public int            duration;
    @SerializedName("desc")
    public String         desc;
    @SerializedName("host")
    public String         host;
    @SerializedName("modules")
    public Map<String, Module> modules;
    @SerializedName("open_after_down")
    public int            forceAll;
    @SerializedName("prefix_path")
    public String         prefix;
    @SerializedName("update_time")
    public String         updateTime;
    @SerializedName("update_version")
    public long           updateVersion;
    @SerializedName("version")
    public int            version;

    /**
     * Builds a placeholder for the given host with the current app id, version 1, a fixed update
     * time, update version 1, an empty prefix, duration 1 and an empty mutable module map. desc
     * and forceAll keep their defaults, null and 0.
     */
    public static RouteModel createDebugModule(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 14831, new Class[]{String.class}, RouteModel.class);
        return proxy.isSupported ? (RouteModel) proxy.result : new RouteModel(AppContext.getAppId(), 1, "1970-01-01 08:00:00", 1L, host, "", 1, new HashMap<>());
    }

    public static class Module {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("host")
        public String         host;
        @SerializedName("in_app")
        public int            inApp;
        @SerializedName("name")
        public String         name;
        @SerializedName("open_after_down")
        public int            openAfterDown;
        @SerializedName("prefix_path")
        public String         prefix;
        @SerializedName("priority")
        public int            priority;
        /**
         * One Resource object per module, despite the plural JSON key.
         */
        @SerializedName("resources")
        public Resource       resources;
        @SerializedName("routes")
        public Map<String, String>         routes;
        @SerializedName("version")
        public int            version;

        /**
         * Two modules are equal when their names match and their versions match. TextUtils.equals
         * counts two null names as equal. Host, routes, priority and resources are ignored, so a
         * module whose routes changed but whose name and version did not still compares equal.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14832, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Module)) {
                return false;
            }
            Module module = (Module) obj;
            return TextUtils.equals(this.name, module.name) && this.version == module.version;
        }
    }

    public static class Resource {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("diff_hash")
        public String         diffHash;
        @SerializedName("diff_url")
        public String         diffUrl;
        @SerializedName("hash")
        public String         hash;
        @SerializedName("level")
        public int            level;
        @SerializedName("url")
        public String         url;

        /**
         * Equality uses url and hash only, so diffUrl, diffHash and level never affect the result.
         */
        @Override
        public boolean equals(Object obj) {
            boolean matches;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14833, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Resource)) {
                return false;
            }
            Resource resource = (Resource) obj;
            // Example: same url but hash "a" against "b" gives false, and a different url gives
            // false without comparing hashes.
            if (TextUtils.equals(this.url, resource.url)) {
                matches = TextUtils.equals(this.hash, resource.hash);
            } else {
                matches = false;
            }
            if (matches) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns every field except desc and forceAll, which stay null and 0 when this constructor is
     * used.
     */
    public RouteModel(String app, int version, String updateTime, long updateVersion, String host, String prefix, int duration, Map<String, Module> modules) {
        this.app = app;
        this.version = version;
        this.updateTime = updateTime;
        this.updateVersion = updateVersion;
        this.host = host;
        this.prefix = prefix;
        this.duration = duration;
        this.modules = modules;
    }
}
