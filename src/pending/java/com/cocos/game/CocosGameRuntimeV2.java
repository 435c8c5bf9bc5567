/*
 * Declares the runtime entry contract. getManager hands out a manager selected by a string key,
 * and loadCore delivers a CocosGameCoreHandle through CoreLoadListener. createGameHandle takes
 * that type of core handle plus an Activity and yields a CocosGameHandleV2 through its own
 * listener. Storage paths, core details and secrets are named by the KEY_RUNTIME_ and KEY_CORE_
 * string constants.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

public interface CocosGameRuntimeV2 {

    String KEY_MANAGER_PLUGIN = "rt_manager_plugin";
    String KEY_MANAGER_USER = "rt_manager_user";
    String KEY_MANAGER_CORE = "rt_manager_core";
    String KEY_MANAGER_GAME_PACKAGE = "rt_manager_game_package";

    String KEY_RUNTIME_STORAGE_PATH_USER = "rt_runtime_storage_path_user";
    String KEY_RUNTIME_STORAGE_PATH_APP = "rt_runtime_storage_path_app";
    String KEY_RUNTIME_STORAGE_PATH_PLUGIN = "rt_runtime_storage_path_plugin";
    String KEY_RUNTIME_STORAGE_PATH_CORE = "rt_runtime_storage_path_core";
    String KEY_RUNTIME_STORAGE_PATH_CACHE = "rt_runtime_storage_path_cache";

    String KEY_CORE_ASSETS_PATH = "rt_core_assets_path";
    String KEY_CORE_ROOT_PATH = "rt_core_root_path";
    String KEY_CORE_HASH = "rt_core_hash";
    String KEY_CORE_SHARED_LIBRARY_PATH = "rt_core_shared_library_path";
    String KEY_CORE_SECRET_KEY = "rt_core_secret_key";

    interface RuntimeCreateListener {

        void onSuccess(CocosGameRuntimeV2 runtime);
        void onFailure(Throwable e);

    }

    interface CoreLoadListener {

        void onSuccess(CocosGameCoreHandle coreHandle);
        void onFailure(Throwable e);

    }

    interface GameHandleCreateListener {

        void onSuccess(CocosGameHandleV2 gameHandle);
        void onFailure(Throwable e);

    }

    interface CleanUpExpiredTemporaryFilesListener {

        void onRemove(String absolutePath, Throwable error);
        void onCleanUpStart();
        void onSuccess();
        void onFailure(Throwable error);

    }

    /**
     * Returns Object, so the caller casts to the type that matches the key it passed. A wrong cast
     * fails with ClassCastException at run time.
     */
    Object getManager(String managerKey, Bundle options);

    void loadCore(Bundle options, CoreLoadListener listener);

    void createGameHandle(Activity activity, Bundle options, CocosGameCoreHandle coreHandle, GameHandleCreateListener listener);

    /**
     * onRemove takes a Throwable next to each path, so a problem with one file can be reported
     * apart from onFailure for the cleanup as a whole.
     */
    void cleanUpExpiredTemporaryFiles(int expiredDays, CleanUpExpiredTemporaryFilesListener listener);

    void cancelCleanUp();

    String getRuntimeVersion();

    String getRuntimeDesc();

}
