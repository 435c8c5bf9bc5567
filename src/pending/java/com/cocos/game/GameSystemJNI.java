/*
 * Wraps a native game-system object behind a Java lifecycle API and relays native callbacks back
 * to Java listeners. The constructor builds a flat key/value environment array from two option
 * bundles. It passes that array, the APK path and the asset manager to native construction, and
 * keeps the returned pointer in jniPtr for every later native call. create, start, pause, play,
 * stop and destroy only check gameState before forwarding to native code. gameState itself changes
 * only when native code calls the private _on* methods, which then notify the registered state
 * listeners. Option lookups consult extraOptions first and launchOptions second.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.cocos.runtime.HttpCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameSystemJNI {

    private static final String TAG = "rt_game_system_jni";

    /**
     * Fixed "true"/"false" spellings written as boolean values into the environment array.
     */
    public static final String BOOLEAN_TRUE_STRING = String.valueOf(true);
    public static final String BOOLEAN_FALSE_STRING = String.valueOf(false);

    /**
     * Host activity; supplies the display, the APK path and the asset manager used while building
     * the native object.
     */
    public final Activity activity;

    /**
     * Disk HTTP cache built in the constructor from launch options and handed out through
     * getHttpCache.
     */
    public HttpCache httpCache = null;

    /**
     * Given at construction; the fallback for every option lookup, and the only source for the
     * HTTP cache settings and the plugin root directory.
     */
    public Bundle launchOptions;
    /**
     * Per-launch overrides consulted before launchOptions; read again each time the environment is
     * rebuilt and cleared by _reset after a successful destroy.
     */
    public Bundle extraOptions;

    /**
     * Passed to the query-exit listener and written into the environment, where null becomes an
     * empty string.
     */
    public String appId;

    /**
     * Set from the pixel-ratio option each time the environment is built: 1 when the option is
     * missing or zero. Set back to 0 by _reset.
     */
    public int pixelRatio;

    /**
     * Last state reported by native code; the lifecycle methods only read it to decide whether a
     * native call is allowed.
     */
    public int gameState = CocosGameHandleV2.GAME_STATE_UNAVAILABLE;

    /**
     * Address of the native game system returned by nativeConstruct; every native call takes it,
     * and finalize zeroes it after nativeDestruct.
     */
    public long jniPtr;

    /**
     * Created empty in the constructor; add and remove ignore null listeners.
     */
    public List<CocosGameHandleV2.GameStateChangeListener> stateChangeListeners;

    /**
     * Receives fatal-error reasons from native code; while null those reasons are dropped.
     */
    public CocosGameHandleV2.GameFatalErrorListener fatalErrorListener;
    /**
     * When set, decides what happens on an exit request from native code.
     */
    public CocosGameHandleV2.GameQueryExitListener queryExitListener;

    /**
     * C 层调用
     */
    private void _onFatalError(String reason) {
        if (fatalErrorListener != null) {
            fatalErrorListener.onError(reason);
        }
    }

    /**
     * C 层调用
     */
    private void _onJniGameQueryExit(String exitCode) {
        if (queryExitListener != null) {
            // A registered listener gets the app id and the exit code and owns the exit decision;
            // without one the request is honoured at once through destroy().
            queryExitListener.onQueryExit(appId, exitCode);
        } else {
            destroy();
        }
    }

    /**
     * C 层调用
     */
    private void _onStateChanged(int state) {
        int preState = gameState;
        // The state is stored before listeners run, so getGameState() inside onStateChanged
        // already returns the new value while preState carries the old one.
        gameState = state;
        if (stateChangeListeners == null) {
            return;
        }

        // Iterating a copy avoids a ConcurrentModificationException when a listener adds or
        // removes listeners while being notified.
        List<CocosGameHandleV2.GameStateChangeListener> listeners =
                new ArrayList<>(stateChangeListeners);
        for (CocosGameHandleV2.GameStateChangeListener listener : listeners) {
            listener.onStateChanged(preState, state);
        }
    }

    /**
     * C 层调用
     */
    private void _onPreStateChanged(int newState) {
        // gameState is not touched here; listeners see the current state together with the one
        // native code is about to enter.
        int curState = gameState;
        if (stateChangeListeners == null) {
            return;
        }
        List<CocosGameHandleV2.GameStateChangeListener> listeners =
                new ArrayList<>(stateChangeListeners);
        for (CocosGameHandleV2.GameStateChangeListener listener : listeners) {
            listener.preStateChange(curState, newState);
        }
    }

    /**
     * C 层调用
     */
    private void _onStateChangeFailure(int newState, String reason) {
        // A failed transition leaves gameState unchanged; the native reason text is wrapped in a
        // new Throwable for each listener.
        int curState = gameState;
        if (stateChangeListeners == null) {
            return;
        }

        List<CocosGameHandleV2.GameStateChangeListener> listeners =
            new ArrayList<>(stateChangeListeners);
        for (CocosGameHandleV2.GameStateChangeListener listener: listeners) {
            listener.onFailure(curState, newState, new Throwable(reason));
        }
    }

    /**
     * Clears only per-launch data. launchOptions, listeners, httpCache and jniPtr are kept, so a
     * later create() builds its environment from launchOptions plus whatever extraOptions and
     * appId are set by then.
     */
    private void _reset() {
        extraOptions = null;
        pixelRatio = 0;
        appId = null;
    }

    /**
     * Native construction runs before the listener list and HTTP cache exist. The environment
     * built here still sees extraOptions and appId unset, so it carries only launch-option values
     * and an empty app id; create() rebuilds it later with values set since.
     */
    public GameSystemJNI(Activity context, Bundle launchOptions) {
        activity = context;

        ModuleRuntimeAudioJNI.SetDefaultStreamValues(activity);

        this.launchOptions = launchOptions;
        // publicSourceDir is the public path of the installed APK, given to native code as the
        // package path.
        String packageResourcePath = activity.getApplicationInfo().publicSourceDir;
        jniPtr = nativeConstruct(activity, packageResourcePath,
                _genEnvStringArray(), activity.getAssets());

        Log.i(TAG, "GameSystem constructed: 0x" + Long.toHexString(getJNIPtr()));

        stateChangeListeners = new ArrayList<>();

        // Bundle.getInt returns 0 for a missing key, which gives a zero-byte limit. The value is
        // in megabytes: for example 50 becomes 50 * 1024 * 1024 = 52428800 bytes.
        int httpCacheLimitStorageSize = launchOptions.getInt("rt_game_http_cache_limit_storage");
        String httpCacheFileDirPath = launchOptions.getString("rt_game_http_cache_path");
        httpCache = new HttpCache(new File(httpCacheFileDirPath), httpCacheLimitStorageSize * 1024 *1024);
    }

    /**
     * Builds the environment as a flat list in which each key is immediately followed by its
     * value. A key may appear several times (entry scripts, encryption info), and optional entries
     * are left out entirely when empty. Runs from the constructor and again from create(), so
     * values reflect the option bundles at each call.
     */
    private String[] _genEnvStringArray() {
        List<String> env = new ArrayList<>();

        Display display;
        // Activity.getDisplay exists only from API 30; older releases fall back to the window
        // manager's default display.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = activity.getDisplay();
        } else {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        env.add("_rt_game_env_display_refresh_rate");
        env.add(String.valueOf(display.getRefreshRate()));

        String coreAssetsDir = getOptionString("rt_core_assets_path");
        // A null or empty option falls back to the root of the built-in assets scheme.
        if (TextUtils.isEmpty(coreAssetsDir)) {
            coreAssetsDir = "rt-assets:/";
        }
        env.add("_rt_game_env_core_assets_dir");
        env.add(coreAssetsDir);

        env.add("_rt_game_env_plugin_root_dir");
        // Read from launchOptions only, never from extraOptions, and may be null.
        env.add(launchOptions.getString("rt_runtime_storage_path_plugin"));

        env.add("_rt_game_env_app_id");
        env.add(appId != null ? appId : "");

        // core version
        env.add("_rt_game_env_core_version");
        env.add(CocosGameCoreHandleImpl.GetCoreVersion());

        // encryptInfo
        String jscEncryptKey = getOptionString("rt_game_start_opt_jsc_secret_key");
        // Maps a file-name pattern to its key. Only the compiled-script pattern is ever filled,
        // and only when a key is set, so with no key no encryption pair is emitted.
        Map<String, String> encryptInfos = new HashMap<>();
        if (!TextUtils.isEmpty(jscEncryptKey)) {
            encryptInfos.put(".jsc$", jscEncryptKey);
        }
        for (Map.Entry<String, String> encryptInfo: encryptInfos.entrySet()) {
            env.add("_rt_game_env_resource_encrypt_info_key");
            env.add(encryptInfo.getKey());
            env.add("_rt_game_env_resource_encrypt_info_value");
            env.add(encryptInfo.getValue());
        }

        // search paths
        String customSearchDir = getOptionString("rt_game_start_opt_custom_search_path");
        // Absolute paths are kept only if they name an existing directory; other non-asset paths
        // go through the relative resolution below. For example, "res" with no root gives
        // "rt-assets:/res"; with root "/data/core" it gives "/data/core/res" if that directory
        // exists. A rejected path is still sent, as an empty string.
        if (!TextUtils.isEmpty(customSearchDir)) {
            if (customSearchDir.startsWith("/")) {
                File customSearchDir_ = new File(customSearchDir);
                if (!customSearchDir_.isDirectory()) {
                    Log.w(TAG, "invalid search dir: " + customSearchDir);
                    customSearchDir = "";
                }
            } else if (!customSearchDir.startsWith("rt-assets:/")) {
                // relative paths resolve against the core root, else against the built-in assets
                String runtimeRoot =
                        extraOptions == null ? null : extraOptions.getString("rt_core_root_path");

                if (TextUtils.isEmpty(runtimeRoot)) {
                    runtimeRoot =
                            launchOptions == null ? null : launchOptions.getString("rt_core_root_path");
                }

                if (TextUtils.isEmpty(runtimeRoot)) {
                    customSearchDir = "rt-assets:/" + customSearchDir;
                } else {
                    File dir = new File(runtimeRoot, customSearchDir);
                    if (dir.isDirectory()) {
                        customSearchDir = dir.getAbsolutePath();
                    } else {
                        Log.w(TAG, "invalid search dir: " + customSearchDir);
                        customSearchDir = "";
                    }
                }
            }
            env.add("_rt_game_env_resource_search_paths");
            env.add(customSearchDir);
        }

        String launchOption = "rt_game_start_opt_launch_options";
        String launchOptionAsString = "_rt_game_env_launch_option";
        // _generateString always emits the key; a null option becomes the empty default, while an
        // empty string found in launchOptions is passed through unchanged.
        _generateString(env, launchOption, launchOptionAsString, "");

        String userId = "rt_game_user_id";
        String userIdEnv = "_rt_game_env_user_id";
        _generateString(env, userId, userIdEnv, "");

        String app = "rt_package_content_path";
        String appEnv = "_rt_game_env_app_package_dir";
        _generateString(env, app, appEnv, "");

        // app config path
        String appConfigFile = "game.config.json";
        String contentPath = getOptionString("rt_package_content_path");
        // File accepts a null parent, so with no content path this resolves to the bare config
        // file name against the process working directory. getAbsolutePath is never empty, so the
        // path is always emitted.
        File configFile = new File(contentPath, appConfigFile);
        env.add("_rt_game_env_app_config_path");
        String configPath = configFile.getAbsolutePath();
        env.add(TextUtils.isEmpty(configPath) ? "" : configPath);

        String appDetail = "rt_package_detail_path" ;
        String appDetailEnv = "_rt_game_env_app_detail_path";
        _generateString(env, appDetail, appDetailEnv, "");

        String appTemp = "rt_user_game_temp_path";
        String appTempEnv = "_rt_game_env_app_temp_dir";
        _generateString(env, appTemp, appTempEnv, "");

        String appUserData = "rt_user_game_data_path";
        String appUserDataEnv = "_rt_game_env_app_user_data_dir";
        _generateString(env, appUserData, appUserDataEnv, "");

        String coreRoot = "rt_core_root_path";
        String coreRootEnv = "_rt_game_env_core_root_dir";
        _generateString(env, coreRoot, coreRootEnv, "");

        // env surface pixel ratio
        String pixelRatioKey = "rt_game_start_opt_pixel_ratio";
        String pixelRatioEnv = "_rt_game_env_surface_pixel_ratio";
        // Stored in the field as well as emitted; a missing or zero option yields 1.
        pixelRatio = _getOptionInt(pixelRatioKey, 1);
        env.add(pixelRatioEnv);
        env.add(String.valueOf(pixelRatio));

        // app start time
        env.add("_rt_game_env_app_start_time");
        // Wall-clock time of this build, so create() sends a later value than the one given at
        // construction.
        env.add(String.valueOf(System.currentTimeMillis()));

        // download content size limit in mb
        String downloadSizeLimitKey = "rt_game_start_opt_limit_download_content_size";
        String downloadSizeLimitEnv = "_rt_game_env_download_content_size_limit_mb";
        // Zero counts as unset in _getOptionInt, so an explicit 0 also becomes the default of 50;
        // the same holds for the storage limit below.
        int downloadSizeLimit = _getOptionInt(downloadSizeLimitKey, 50);
        env.add(downloadSizeLimitEnv);
        env.add(String.valueOf(downloadSizeLimit));

        // storage size limit in mb
        String storageLimitKey = "rt_game_start_opt_limit_user_storage";
        String storageLimitEnv = "_rt_game_env_app_storage_limit_mb";
        int storageLimit = _getOptionInt(storageLimitKey, 50);
        env.add(storageLimitEnv);
        env.add(String.valueOf(storageLimit));

        // js entry paths
        List<String> jsEntryPaths = new ArrayList<>();
        String customJsEntry = getOptionString("rt_game_start_opt_custom_js_entry");
        if (!TextUtils.isEmpty(customJsEntry)) {
            jsEntryPaths.add(customJsEntry);
        }
        if (!_getOptionBoolean("rt_game_start_opt_disable_default_js_entry")) {
            jsEntryPaths.add("main.js");
        }
        for (int i = 0; i < jsEntryPaths.size(); i++) {
            env.add("_rt_game_env_entry_script_paths");
            env.add(jsEntryPaths.get(i));
        }

        // debugger port
        String debuggerPort = "rt_game_debug_option_enable_debugger_port";
        String debuggerPortEnv = "_rt_game_env_debug_enable_debugger_port";
        // The default 0 equals the unset value, so the port stays 0 unless an option sets it.
        _generateInt(env, debuggerPort, debuggerPortEnv, 0);

        // debugger waiting
        String debuggerWaiting = "rt_game_debug_option_enable_debugger_waiting";
        String debuggerWaitingEnv = "_rt_game_env_debug_enable_debugger_waiting";
        // Writes "true" when the option is true in either bundle, otherwise the default; the same
        // applies to the boolean flags that follow.
        _generateBoolean(env, debuggerWaiting, debuggerWaitingEnv, BOOLEAN_FALSE_STRING);

        // enable fps
        String fps = "rt_game_debug_option_enable_fps";
        String fpsEnv = "_rt_game_env_debug_enable_fps";
        _generateBoolean(env, fps, fpsEnv, BOOLEAN_FALSE_STRING);

        // display v-console
        String vconsole = "rt_game_debug_option_enable_v_console";
        String vconsoleEnv = "_rt_game_env_debug_enable_v_console";
        _generateBoolean(env, vconsole, vconsoleEnv, BOOLEAN_FALSE_STRING);

        // enable third script
        String thirdScriptEnable = "rt_runtime_enable_third_script";
        String thirdScriptEnableEnv = "_rt_game_env_enable_third_script";
        _generateBoolean(env, thirdScriptEnable, thirdScriptEnableEnv, BOOLEAN_FALSE_STRING);

        // enable timing log
        String timingLogEnable = "rt_runtime_enable_timing_log";
        String timingLogEnableEnv = "_rt_game_env_enable_timing_log";
        _generateBoolean(env, timingLogEnable, timingLogEnableEnv, BOOLEAN_FALSE_STRING);

        // download timeout
        String downloadTimeout = "rt_game_network_timeout_download";
        String downloadTimeoutEnv = "_rt_game_env_network_timeout_download";
        // All four network timeouts default to 60000 when their option is unset or zero.
        _generateInt(env, downloadTimeout, downloadTimeoutEnv, 60000);

        // upload timeout
        String uploadTimeout = "rt_game_network_timeout_upload";
        String uploadTimeoutEnv = "_rt_game_env_network_timeout_upload";
        _generateInt(env, uploadTimeout, uploadTimeoutEnv, 60000);

        // web socket timeout
        String wsTimeout = "rt_game_network_timeout_web_socket";
        String wsTimeoutEnv = "_rt_game_env_network_timeout_web_socket";
        _generateInt(env, wsTimeout, wsTimeoutEnv, 60000);

        // xml http request timeout
        String xhrTimeout = "rt_game_network_timeout_xml_http_request";
        String xhrTimeoutEnv = "_rt_game_env_network_timeout_xml_http_request";
        _generateInt(env, xhrTimeout, xhrTimeoutEnv, 60000);

        // enable forced alpha of webgl context
        String forcedAlphaEnv = "_rt_game_env_webgl_context_force_alpha";
        _generateBoolean(env, "rt_game_start_opt_webgl_context_force_alpha", forcedAlphaEnv, BOOLEAN_FALSE_STRING);

        String companyNameKey = "rt_game_start_opt_company_name";
        String companyNameEnv = "_rt_game_env_company_name";
        // These three identifiers are optional: each key is emitted only when a non-empty value is
        // found.
        String companyName = getOptionString(companyNameKey);
        if (!TextUtils.isEmpty(companyName)) {
            env.add(companyNameEnv);
            env.add(companyName);
        }

        String companyIdKey = "rt_game_start_opt_company_id";
        String companyIdEnv = "_rt_game_env_company_id";
        String companyId = getOptionString(companyIdKey);
        if (!TextUtils.isEmpty(companyId)) {
            env.add(companyIdEnv);
            env.add(companyId);
        }
        String statisticsServiceIdKey = "rt_game_start_opt_statistics_service_id";
        String statisticsServiceIdEnv = "_rt_game_env_statistics_service_id";
        String statisticsServiceId = getOptionString(statisticsServiceIdKey);
        if (!TextUtils.isEmpty(statisticsServiceId)) {
            env.add(statisticsServiceIdEnv);
            env.add(statisticsServiceId);
        }

        int count = env.size();
        String[] result = new String[count];
        // toArray fills the presized array in list order, keeping each key directly before its
        // value.
        return env.toArray(result);
    }

    /**
     * _getOptionBoolean already returns false when a key is unset, so defVal is written only for a
     * false result; every caller here passes the false string.
     */
    private void _generateBoolean(List<String> env, String key, String ENV_KEY, String defVal) {
        boolean val = _getOptionBoolean(key);
        env.add(ENV_KEY);
        env.add(val ? BOOLEAN_TRUE_STRING : defVal);
    }

    private void _generateInt(List<String> env, String key, String ENV_KEY, int defVal) {
        int value = _getOptionInt(key, defVal);
        env.add(ENV_KEY);
        env.add("" + value);
    }

    private void _generateString(List<String> env, String key, String ENV_KEY, String defVal) {
        String val = getOptionString(key);
        env.add(ENV_KEY);
        env.add(val != null ? val : defVal);
    }

    /**
     * Acts as a logical OR of both bundles: a true in extraOptions wins, otherwise launchOptions
     * is asked. Bundle.getBoolean returns false for a missing key, so a false in extraOptions
     * cannot override a true in launchOptions.
     */
    private boolean _getOptionBoolean(String key) {
        boolean result = false;
        if (extraOptions != null) {
            result = extraOptions.getBoolean(key);
        }
        if (!result && launchOptions != null) {
            result = launchOptions.getBoolean(key);
        }
        return result;
    }

    /**
     * Zero means unset at every step: a zero or missing value in extraOptions falls through to
     * launchOptions, and a final zero returns defValue. Example: extra 0 and launch 30 give 30;
     * both missing with defValue 50 give 50.
     */
    private int _getOptionInt(String key, int defValue) {
        int result = 0;
        if (extraOptions != null) {
            result = extraOptions.getInt(key);
        }

        if (result == 0 && launchOptions != null) {
            result = launchOptions.getInt(key);
        }

        return result == 0 ? defValue : result;
    }

    /**
     * Both PLAYING and RUNNING count as active; the lifecycle methods below treat RUNNING as the
     * paused state.
     */
    public boolean isActive() {
        return gameState == CocosGameHandleV2.GAME_STATE_PLAYING ||
                gameState == CocosGameHandleV2.GAME_STATE_RUNNING;
    }

    public void create() {
        // Allowed only from UNAVAILABLE. It regenerates the environment so options and an appId
        // set after construction reach native code; gameState changes only once native code
        // reports back.
        if (gameState == CocosGameHandleV2.GAME_STATE_UNAVAILABLE) {
            nativeCreate(getJNIPtr(), _genEnvStringArray());
        } else {
            if (gameState == CocosGameHandleV2.GAME_STATE_WAITING) {
                Log.w(TAG, "GameSystem has been created");
            } else {
                Log.w(TAG, "create failed, state should be GAME_STATE_UNAVAILABLE");
            }
        }
    }

    public void start(String jsonStartOptions) {
        // Allowed only from WAITING; the options string goes to native code unparsed.
        if (gameState == CocosGameHandleV2.GAME_STATE_WAITING) {
            nativeStart(getJNIPtr(), jsonStartOptions);
        } else {
            if (gameState == CocosGameHandleV2.GAME_STATE_RUNNING) {
                Log.w(TAG, "GameSystem has been started");
            } else {
                Log.w(TAG, "start failed, state should be GAME_STATE_WAITING");
            }
        }
    }

    public void pause() {
        // Allowed only from PLAYING; in RUNNING the call is logged as already paused and ignored.
        if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING) {
            nativePause(getJNIPtr());
        } else {
            if (gameState == CocosGameHandleV2.GAME_STATE_RUNNING) {
                Log.w(TAG, "GameSystem has been paused");
            } else {
                Log.w(TAG, "pause failed, state should be GAME_STATE_PLAYING");
            }
        }
    }

    public void play() {
        // Allowed from WAITING or RUNNING and ignored while PLAYING.
        if (gameState == CocosGameHandleV2.GAME_STATE_WAITING ||
                gameState == CocosGameHandleV2.GAME_STATE_RUNNING) {
            nativePlay(getJNIPtr());
        } else {
            if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING) {
                Log.w(TAG, "GameSystem has been played");
            } else {
                Log.w(TAG, "play failed, state should be GAME_STATE_WAITING or GAME_STATE_RUNNING");
            }
        }
    }

    public void stop(String jsonStopOptions) {
        // Allowed from PLAYING or RUNNING; in WAITING it is logged as already stopped.
        if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING ||
                gameState == CocosGameHandleV2.GAME_STATE_RUNNING) {
            nativeStop(getJNIPtr(), jsonStopOptions);
        } else {
            if (gameState == CocosGameHandleV2.GAME_STATE_WAITING) {
                Log.w(TAG, "GameSystem has been stopped");
            } else {
                Log.w(TAG, "stop failed, state should be GAME_STATE_PLAYING or GAME_STATE_RUNNING");
            }
        }
    }

    public void destroy() {
        // No-op while UNAVAILABLE. Local per-launch fields are cleared only when native destroy
        // reports success, so a failed destroy keeps appId and extraOptions.
        if (gameState == CocosGameHandleV2.GAME_STATE_UNAVAILABLE) {
            return;
        }
        if (nativeDestroy(getJNIPtr())) {
            _reset();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        nativeDestruct(jniPtr);
        Log.i(TAG, "GameSystem destructed : 0x" + Long.toHexString(jniPtr));
        jniPtr = 0L;
    }

    public long getJNIPtr() {
        return jniPtr;
    }

    public int getGameState() {
        return gameState;
    }

    public HttpCache getHttpCache() { return httpCache; }

    /**
     * A listener added twice is notified twice, and remove drops only its first occurrence.
     */
    public void addGameStateChangeListener(CocosGameHandleV2.GameStateChangeListener listener) {
        if (listener != null) {
            stateChangeListeners.add(listener);
        }
    }

    public void removeGameStateChangeListener(CocosGameHandleV2.GameStateChangeListener listener) {
        if (listener != null) {
            stateChangeListeners.remove(listener);
        }
    }

    public void setFatalErrorListener(CocosGameHandleV2.GameFatalErrorListener listener) {
        fatalErrorListener = listener;
    }

    public void setGameQueryExitListener(CocosGameHandleV2.GameQueryExitListener listener) {
        queryExitListener = listener;
    }

    /**
     * extraOptions wins unless its value is null or empty; the result may still be null or empty
     * when neither bundle has the key.
     */
    public String getOptionString(String key) {
        String result = null;

        if (extraOptions != null) {
            result = extraOptions.getString(key);
        }
        if (TextUtils.isEmpty(result) && launchOptions != null) {
            result = launchOptions.getString(key);
        }

        return result;
    }

    /**
     * Called once from the static initializer with this class's loader, before any instance
     * exists.
     */
    private static native void NativeInit(ClassLoader loader);

    private native long nativeConstruct(Context context, String packagePath, String[] env,
                                        AssetManager assetManager);

    private native boolean nativeCreate(long gameSystem, String[] jsonEnv);

    private native boolean nativeStart(long gameSystem, String jsonOptions);

    private native boolean nativePause(long gameSystem);

    private native boolean nativePlay(long gameSystem);

    private native boolean nativeStop(long gameSystem, String jsonOptions);

    private native boolean nativeDestroy(long gameSystem);

    private native void nativeDestruct(long gameSystem);


    static {
        // Runs when the class is first loaded, so native bindings for this class and the module
        // classes exist before the constructor's first native call.
        NativeInit(GameSystemJNI.class.getClassLoader());

        ModuleContext2DJNI.NativeInit();
        ModuleRuntimeBatteryJNI.NativeInit();
        ModuleRuntimeVibrateJNI.NativeInit();
    }
}
