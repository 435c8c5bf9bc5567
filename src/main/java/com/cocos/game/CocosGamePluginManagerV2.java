/*
 * Declares a plugin manager contract in which download, install, uninstall and list report their
 * outcome through a dedicated listener interface instead of a return value. Plugins are described
 * by Android Bundle objects, which are passed in and handed back in the callbacks. getPluginInfo
 * is the only method that returns data directly. The three string constants are key names grouped
 * with the download listener.
 */
package com.cocos.game;

import android.os.Bundle;

public interface CocosGamePluginManagerV2 {

    // region PluginDownloadListener Bundle Data Key
    String KEY_PLUGIN_PACKAGE_URL = "rt_plugin_package_url";
    String KEY_PLUGIN_PACKAGE_HASH = "rt_plugin_package_hash";
    String KEY_PLUGIN_PACKAGE_PATH = "rt_plugin_package_path";
    // endregion PluginDownloadListener Bundle Data Key

    // region PluginDownloadListener
    interface PluginDownloadListener {
        void onPluginDownloadStart(Bundle pluginInfo);
        /**
         * Progress comes as two absolute byte counts, so the listener derives any ratio itself:
         * for example, 512 downloaded of 2048 total is 25%.
         */
        void onPluginDownloadProgress(Bundle pluginInfo, long totalBytes, long downloadedBytes);
        void onPluginDownloadRetry(Bundle pluginInfo, int retryTimes);
        /**
         * On success the package path is passed as a separate argument as well as the info Bundle.
         */
        void onPluginDownloadSuccess(Bundle pluginInfo, String pluginPackagePath);
        void onPluginDownloadFailure(Bundle pluginInfo, Throwable e);
    }
    // endregion PluginDownloadListener

    // region PluginInstallListener
    interface PluginInstallListener {
        void onInstallStart(Bundle pluginInfo);
        /**
         * Unlike download progress, install progress is a single int rather than a pair of byte
         * counts.
         */
        void onInstallProgress(Bundle pluginInfo, int progress);
        void onInstallSuccess(Bundle pluginInfo);
        void onInstallFailure(Bundle pluginInfo, Throwable e);
    }
    // endregion PluginInstallListener

    // region PluginUninstallListener
    interface PluginUninstallListener {
        /**
         * Uninstall callbacks carry no Bundle, so a caller running several uninstalls must keep
         * the pluginInfo it passed if it needs to tell the results apart.
         */
        void onUninstallSuccess();
        void onUninstallFailure(Throwable e);
    }
    // endregion PluginUninstallListener

    // region PluginListListener
    interface PluginListListener {
        void onListSuccess(Bundle[] pluginList);
        void onListFailure(Throwable e);
    }
    // endregion PluginListListener

    void downloadPluginPackage(Bundle options, PluginDownloadListener listener);

    void installPluginPackage(Bundle pluginInfo, PluginInstallListener listener);

    void uninstallPluginPackage(Bundle pluginInfo, PluginUninstallListener listener);

    void listPlugin(PluginListListener listener);

    /**
     * Takes no argument, so the call names no particular request.
     */
    void cancelPluginRequest();

    Bundle getPluginInfo(Bundle pluginInfo);
}
