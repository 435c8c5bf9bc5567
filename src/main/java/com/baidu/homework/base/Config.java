/*
 * Holds the API host in a static cache backed by the "net_config" preferences file. From it, the
 * class derives full URLs, the online check and the ship host identifier. getHost reads the
 * preferences only while nothing is cached. It falls back to the online host without caching it,
 * so a call made before AppContext has a context does not pin the online host. setHost updates the
 * cache and the file together, and reads and writes share the class lock.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The API host that every request is built on. The host is a setting: the debug panel's
 * environment switch (and a test or the start command on a machine without the real servers)
 * calls {@link #setHost}, which is kept in the app's preferences; without one the online host is
 * used.
 */
public class Config {
    private static final String PREFS = "net_config";
    private static final String KEY_HOST = "host";
    private static final String SHIP_SUFFIX = ".shipenv.example";

    private static String host;
    private static AppConfig networkConfig;

    public enum Env {
        ONLINE("https://main.domain-a.example"),
        QATEST26("https://qatest26.domain-a.example"),
        CURRENT("");

        public final String host;

        Env(String host) {
            this.host = host;
        }
    }

    public static synchronized String getHost() {
        if (host == null) {
            Context context = AppContext.getContext();
            String saved = context == null ? null : prefs(context).getString(KEY_HOST, null);
            if (TextUtils.isEmpty(saved)) {
                return Env.ONLINE.host;
            }
            host = saved;
        }
        return host;
    }

    public static synchronized void setHost(String newHost) {
        // An empty or null host clears both the cache and the saved value, since putString with
        // null removes the key. The next getHost then falls back to the online host.
        host = TextUtils.isEmpty(newHost) ? null : newHost;
        Context context = AppContext.getContext();
        if (context != null) {
            prefs(context).edit().putString(KEY_HOST, host).apply();
        }
    }

    /**
     * The base URL that pid-signed URLs start from (see NetConfigImpl.encodeUrl).
     */
    public static String getBaseUrl() {
        return getHost();
    }

    /**
     * This is an exact match, so the online URL with a trailing slash or a path does not count as
     * online.
     */
    public static boolean isOnline() {
        return Env.ONLINE.host.equals(getHost());
    }

    public static boolean isShipHost() {
        return getHost().contains(SHIP_SUFFIX);
    }

    /**
     * The identifier part of a ship host ("{prefix}-{identifier}-{code}.shipenv.example"), or ""
     * for any other host.
     */
    public static String getHostIdentifier(String hostUrl) {
        if (TextUtils.isEmpty(hostUrl) || !hostUrl.contains(SHIP_SUFFIX)) {
            return "";
        }
        String name = hostUrl.substring(hostUrl.indexOf("://") + 3, hostUrl.indexOf(SHIP_SUFFIX));
        String[] parts = name.split("-");
        return parts.length >= 3 ? parts[1] : "";
    }

    /**
     * A path on the API host becomes a full URL; a full URL stays as it is.
     */
    public static String resolveUrl(String url) {
        // "course/list" becomes the host plus "/course/list", and "/course/list" gets no second
        // slash. A null url comes back as null.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getHost() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String getUrl(String url) {
        return resolveUrl(url);
    }

    public static String getModuleListUrl() {
        return resolveUrl("/hybrid/module/list");
    }

    public static synchronized AppConfig getNetworkConfig() {
        // Synchronized, so concurrent first calls still make only one NetConfigImpl.
        if (networkConfig == null) {
            networkConfig = new NetConfigImpl();
        }
        return networkConfig;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
