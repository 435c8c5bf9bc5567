/*
 * Gson-mapped model of a routing configuration: the root holds metadata and a map of modules, and
 * each module lists its resources, a map of routes with stable and gray values, and a strategy.
 * All types here are plain field holders filled by Gson through the SerializedName keys. Module
 * and Resource add identity checks based on a hash plus one other string, so a copy from a newer
 * payload compares equal only when that hash is unchanged.
 */
package com.syronix.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

@Deprecated
public class RouterGrayModel {

    @Deprecated
    public static class Module {
        /**
         * Robust redirect consulted at the start of equals; the proxy result replaces the
         * comparison whenever it reports isSupported.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("name")
        public String name;
        @SerializedName("in_app")
        public int inAPP;
        @SerializedName("resources")
        public List<Resource> resources;
        @SerializedName("routes")
        public Map<String, Route> routes;
        @SerializedName("strategy")
        public Strategy strategy;
        @SerializedName("hash")
        public String hash;
        @SerializedName("prefix_path")
        public String prefix;
        @SerializedName("host")
        public String host;

        @Override
        public boolean equals(Object obj) {
            // When Robust supplies a result, it is returned as the answer and the field comparison
            // below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14857, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if ((obj instanceof Module)) {
                Module module = (Module) obj;
                // Only name and hash decide equality; TextUtils.equals treats two nulls as equal,
                // so two modules both lacking name and hash compare equal even if their routes
                // differ.
                return TextUtils.equals(this.name, module.name) && TextUtils.equals(this.hash, module.hash);
            }
            return false;
        }
    }

    @Deprecated
    public static class Resource {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("type")
        public String type;
        @SerializedName("status")
        public String status;
        @SerializedName("platforms")
        public List<String> platforms;
        @SerializedName("url")
        public String url;
        @SerializedName("hash")
        public String hash;

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14858, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if ((obj instanceof Resource)) {
                Resource resource = (Resource) obj;
                // Identity rests on url and hash alone; type, status and platforms are ignored, so
                // a status change with the same url and hash still compares equal.
                return TextUtils.equals(this.url, resource.url) && TextUtils.equals(this.hash, resource.hash);
            }
            return false;
        }
    }

    @Deprecated
    public static class Strategy {
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public int value;
        @SerializedName("enable")
        public int enable;
    }

    @Deprecated
    public static class Route {
        @SerializedName("stable")
        public String stable;
        @SerializedName("gray")
        public String gray;
    }
    @SerializedName("version")
    public int version;
    @SerializedName("update_time")
    public String updateTime;
    /**
     * Keys are the JSON object keys as received.
     */
    @SerializedName("modules")
    public Map<String, Module> modules;
    @SerializedName("app")
    public String app;
    @SerializedName("desc")
    public String desc;
    @SerializedName("duration")
    public int duration;
    /**
     * Same JSON keys as Module's prefix and host, read at the root level.
     */
    @SerializedName("prefix_path")
    public String prefix;
    @SerializedName("host")
    public String host;
}
