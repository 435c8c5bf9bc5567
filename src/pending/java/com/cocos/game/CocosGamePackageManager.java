package com.cocos.game;

import android.os.Bundle;

/**
 * @brief Package Manager
 */
public interface CocosGamePackageManager {
    // region PackageDownloadListener Bundle Common Data Key
    String KEY_PACKAGE_GAME_ID = "rt_package_game_id";
    /**
     * Bundle keys read from the download options and echoed back through the download listener
     * callbacks.
     */
    String KEY_PACKAGE_URL = "rt_package_url";
    String KEY_PACKAGE_PASSWORD = "rt_package_password";
    String KEY_PACKAGE_VERSION = "rt_package_version";
    String KEY_PACKAGE_EXTRA = "rt_package_extra";
    String KEY_PACKAGE_HASH = "rt_package_hash";
    // endregion PackageDownloadListener

    // region PackageManagerDownload Bundle Local Data Key
    String KEY_PACKAGE_DELETE_CPK = "rt_package_delete_cpk";
    String KEY_PACKAGE_MERGE = "rt_package_merge";
    // endregion PackageManagerDownload Bundle Local Data Key

    // region Package Data Key
    String KEY_PACKAGE_PATH = "rt_package_path";
    String KEY_PACKAGE_DETAIL_PATH = "rt_package_detail_path";
    String KEY_PACKAGE_CONTENT_PATH = "rt_package_content_path";
    String KEY_PACKAGE_SUBPACKAGE_ROOT = "rt_package_subpackage_root";
    // endregion Package Data Key

    /**
     * @brief Package Download Listener
     */
    interface PackageDownloadListener {
        void onDownloadStart();
        void onDownloadRetry(int retryCount);
        /**
         * The total comes before the downloaded count here, the same order as
         * onPluginDownloadProgress.
         */
        void onDownloadProgress(long total, long downloaded);
        void onDownloadSuccess(String metaData);
        void onDownloadFailure(Throwable e);
    }

    /**
     * @brief Package Install Listener
     */
    interface PackageInstallListener {
        void onInstallStart();
        /**
         * Progress is a fraction, 0.0 to 1.0, not a percentage.
         */
        void onInstallProgress(float completeFraction);
        void onInstallSuccess();
        void onInstallFailure(Throwable e);
    }

    /**
     * @brief Package Remove Listener
     */
    interface PackageRemoveListener {
        void onRemoveSuccess();
        void onRemoveFailure(Throwable e);
    }

    /**
     * @brief Package List Listener
     */
    interface PackageListListener {
        void onListSuccess(Bundle[] packageList);
        void onListFailure(Throwable e);
    }

    void downloadPackage(Bundle options, PackageDownloadListener listener);

    void installPackage(Bundle options, PackageInstallListener listener);

    void removePackage(String gameId, PackageRemoveListener listener);

    void listPackage(PackageListListener listener);

    /**
     * Cancels the request in progress; its listener may still receive a failure.
     */
    void cancelPackageRequest();

    Bundle getPackageInfo(String gameId);

    boolean setPackageInfo(String gameId, Bundle packageInfo);

    CocosGameConfigV2 getGameConfig(String gameId);
}
