/*
 * Holds the string and number constants for the router package: a log tag and debug flag, key and
 * file names prefixed SP_, router config and version file names, URL pieces and the JSON field
 * names used for route and module data. Most fields are package-private, so only classes in
 * com.syronix.router can read them; a few are public for use elsewhere.
 */
package com.syronix.router;

import com.syronix.export.AppContext;

public class Constants {

    /**
     * Holds the same text as the private tag in HybridLogcat, but the two are separate fields, so
     * changing one does not change the other.
     */
    final static String TAG = "HYBRID_SDK";
    /**
     * Read from AppContext once, when Constants is first loaded; later changes to that flag are
     * not seen through this field.
     */
    final static boolean DEBUG = AppContext.isDebug();

    final static int SP_DEFAULT_INT = -1;
    final static String SP_FILE_NAME = "sp_router";
    final static String SP_KEY_RECORD_LIST = "sp_recordList";
    final static String SP_KEY_PERIOD = "period";
    final static String SP_KEY_ENV_MODE = "sp_env_mode";
    /**
     * Public, unlike the neighbouring SP_ keys, so code outside this package can use this key.
     */
    public final static String SP_LOW_FREE_INTERNAL_STORAGE_SPACE = "sp_low_free_internal_storage_space";
    /**
     * Its value is the prefix of HYBRID_PLUGIN_ROOT_PACKAGE below, so changing it moves both
     * package names.
     */
    public static final String HYBRID_FEACTION_ROOT_PACKAGE = "com.dradenor.annotation";
    /**
     * Evaluates to "com.dradenor.annotation.plugin", so it stays under the feature root package.
     */
    public static final String HYBRID_PLUGIN_ROOT_PACKAGE = HYBRID_FEACTION_ROOT_PACKAGE + ".plugin";
    public final static String LAST_VERSION_CODE = "HYBRID_LAST_VERSION_CODE";
    public final static String LAST_VERSION_NAME = "HYBRID_LAST_VERSION_NAME";

    final static String ROUTER_CONFIG = "router_config.json";
    final static String FLAG_URL_ZYB = "page/";
    final static String DEFAULT_URL_PATH = "/static/hy";
    final static String SUFFIX_URL = ".html";


    final static String SP_KEY_SWITCH_ROUTER_HOST = "switch_router_host";
    public static final String SP_DEBUG_WEB_PAGE_REALURL_ENABLE = "sp_debug_web_page_realurl_enable";

    final static String ROUTER_VERSION_FILE_NAME = "router_version.txt";
    final static String SP_KEY_ROUTER_VERSION = "router_version";
    public static final String HYBRID_PLUGIN_SP_CACHE_KEY = "SP_HYBRID_PLUGIN_CACHE";
    public static final String HYBRID_PLUGIN_SP_KEY_MAP = "HYBRID_PLUGIN_MAP";


    final static String FILE_NAME = "router_v3.json";
    final static String SP_KEY_HYBRID_PRELOAD = "hybrid_preload_v3";
    final static String ROUTER_SCHEME = "zyb://";
    /**
     * Holds the same "update_time" string as ROUTE_MODULE_UPDATE_TIME, so both names refer to the
     * same JSON key.
     */
    final static String ROUTE_UPDATE_TIME = "update_time";
    final static String ROUTE_UPDATE_VERSION = "update_version";


    final static String ROUTE_MODULE_LEVEL = "level";
    /**
     * Same key text as ROUTE_UPDATE_TIME; this name is kept for module-level fields.
     */
    final static String ROUTE_MODULE_UPDATE_TIME = "update_time";
    final static String ROUTE_MODULE_VERSION = "version";
    final static String ROUTE_MODULE_DATA = "data";
    final static String ROUTE_ERR_NO = "errNo";
    final static String ROUTE_MODULE_MODULES = "modules";
    final static String ROUTE_MODULE_PRIORITY = "priority";
    /**
     * Listed beside ROUTE_MODULE_DIFF_HASH, just as ROUTE_MODULE_URL is listed beside
     * ROUTE_MODULE_HASH.
     */
    final static String ROUTE_MODULE_DIFF_URL = "diff_url";
    final static String ROUTE_MODULE_DIFF_HASH = "diff_hash";
    final static String ROUTE_MODULE_URL = "url";
    /**
     * 全量包的hash值
     */
    final static String ROUTE_MODULE_HASH = "hash";
    final static String ROUTE_MODULE_OPEN_AFTER_DOWN = "open_after_down";
    final static String ROUTE_MODULE_PREFIX_PATH = "prefix_path";
    final static String ROUTE_MODULE_HOST = "host";
    final static String ROUTE_MODULE_RESOURCES = "resources";

    final static String ROUTE_MODULE_DURATION = "duration";


    final static int REQUEST_PERIOD = 5;

    final static int MODULE_RESOURCE_DOWNLOAD_AT_ONCE = 1;

}
