/*
 * Declares the handle a host uses to drive one game. It offers string-keyed Bundle options, one
 * setter per listener kind, the lifecycle calls create, start, play, pause, stop and destroy, and
 * queries for state, view and audio session. Many requests from the game reach the host as a
 * listener call carrying a Handle object, and the host answers through that handle rather than by
 * a return value. Other listeners, such as the screen-state one, answer by returning a boolean.
 */
package com.cocos.game;

import android.os.Bundle;
import android.view.View;

public interface CocosGameHandleV2 {

    /**
     * The four states are the consecutive ints 0 to 3. getGameState and the state arguments of
     * GameStateChangeListener are plain ints, so compare them against these constants rather than
     * literal numbers.
     */
    int GAME_STATE_UNAVAILABLE = 0;
    int GAME_STATE_WAITING = 1;
    int GAME_STATE_RUNNING = 2;
    int GAME_STATE_PLAYING = 3;

    String KEY_GAME_USER_ID = "rt_game_user_id";

    String KEY_GAME_HTTP_CACHE_PATH = "rt_game_http_cache_path";
    String KEY_GAME_HTTP_CACHE_LIMIT_STORAGE = "rt_game_http_cache_limit_storage";

    /**
     * Keys match by their string values, and not all share one prefix. ENABLE_TIMING_LOG and
     * ENABLE_THIRD_SCRIPT use rt_runtime_, and the four network timeouts use rt_game_network_.
     * Renaming any value to fit the rt_game_start_opt_ pattern changes the key itself.
     */
    String KEY_GAME_START_OPTIONS_PIXEL_RATIO = "rt_game_start_opt_pixel_ratio";
    String KEY_GAME_START_OPTIONS_COMPANY_ID = "rt_game_start_opt_company_id";
    String KEY_GAME_START_OPTIONS_COMPANY_NAME = "rt_game_start_opt_company_name";
    String KEY_GAME_START_OPTIONS_GAME_VERSION = "rt_game_start_opt_game_version";
    String KEY_GAME_START_OPTIONS_STATISTICS_SERVICE_ID = "rt_game_start_opt_statistics_service_id";
    String KEY_GAME_START_OPTIONS_LAUNCH_OPTIONS = "rt_game_start_opt_launch_options";
    String KEY_GAME_START_OPTIONS_LIMIT_DOWNLOAD_CONTENT_SIZE = "rt_game_start_opt_limit_download_content_size";
    String KEY_GAME_START_OPTIONS_LIMIT_LOCAL_STORAGE = "rt_game_start_opt_limit_local_storage";
    String KEY_GAME_START_OPTIONS_LIMIT_USER_STORAGE = "rt_game_start_opt_limit_user_storage";
    String KEY_GAME_START_OPTIONS_NETWORK_TIMEOUT_DOWNLOAD = "rt_game_network_timeout_download";
    String KEY_GAME_START_OPTIONS_NETWORK_TIMEOUT_UPLOAD = "rt_game_network_timeout_upload";
    String KEY_GAME_START_OPTIONS_NETWORK_TIMEOUT_XML_HTTP_REQUEST = "rt_game_network_timeout_xml_http_request";
    String KEY_GAME_START_OPTIONS_NETWORK_TIMEOUT_WEB_SOCKET = "rt_game_network_timeout_web_socket";
    String KEY_GAME_START_OPTIONS_JSC_SECRET_KEY = "rt_game_start_opt_jsc_secret_key";
    String KEY_GAME_START_OPTIONS_CUSTOM_JS_ENTRY = "rt_game_start_opt_custom_js_entry";
    String KEY_GAME_START_OPTIONS_DISABLE_DEFAULT_JS_ENTRY = "rt_game_start_opt_disable_default_js_entry";
    String KEY_GAME_START_OPTIONS_ENABLE_TIMING_LOG = "rt_runtime_enable_timing_log";
    String KEY_GAME_START_OPTIONS_CUSTOM_SEARCH_PATH = "rt_game_start_opt_custom_search_path";
    String KEY_GAME_START_OPTIONS_WEBGL_CONTEXT_FORCE_ALPHA = "rt_game_start_opt_webgl_context_force_alpha";
    String KEY_GAME_START_OPTIONS_ENABLE_THIRD_SCRIPT = "rt_runtime_enable_third_script";

    String KEY_GAME_DEBUG_OPTION_ENABLE_FPS = "rt_game_debug_option_enable_fps";
    String KEY_GAME_DEBUG_OPTION_ENABLE_V_CONSOLE = "rt_game_debug_option_enable_v_console";
    String KEY_GAME_DEBUG_OPTION_ENABLE_DEBUGGER_PORT = "rt_game_debug_option_enable_debugger_port";
    String KEY_GAME_DEBUG_OPTION_ENABLE_DEBUGGER_WAITING = "rt_game_debug_option_enable_debugger_waiting";

    // region GameQueryPermissionListener
    interface GameQueryPermissionHandle {
        /**
         * onQueryPermission returns void, so this handle is how the host delivers its decision,
         * possibly after the listener call has already returned.
         */
        void complete(String permission, boolean autoGranted);
    }

    interface GameQueryPermissionListener {
        void onQueryPermission(GameQueryPermissionHandle handle, String proposedPermission, String reason);
    }
    // endregion GameQueryPermissionListener

    // region GameQuerySystemPermissionListener
    interface GameQuerySystemPermissionHandle {
        void continueQuerySystemPermission(String proposedSystemPermission);
    }

    interface GameQuerySystemPermissionListener {
        /**
         * The int request code and willShowRationale flag match Android's runtime permission API.
         * This lets the listener show its own explanation before calling
         * continueQuerySystemPermission on the handle.
         */
        void beforeQuerySystemPermission(GameQuerySystemPermissionHandle handle, String permission, String permissionTitle, String reason, int androidRequestCode, boolean willShowRationale);
    }
    // endregion GameQuerySystemPermissionListener

    // region GameDrawFrameListener
    interface GameDrawFrameListener {
        void onDrawFrame(long timeMilliseconds);
    }
    // endregion GameDrawFrameListener

    // region CustomCommandListener

    interface CustomCommandHandle {
        /**
         * The scalar overloads take long and double only. By Java widening, pushResult(5) with an
         * int resolves to pushResult(long), a byte or short does the same, and a float goes to
         * pushResult(double).
         */
        void success();
        void failure(String error);

        /**
         * A separate method is needed because pushResult(null) would not compile: null matches the
         * String overload and every array overload equally.
         */
        void pushResultNull();
        void pushResult(boolean v);
        void pushResult(String v);
        void pushResult(long v);
        void pushResult(double v);

        void pushResult(boolean[] v);
        void pushResult(String[] v);
        void pushResult(byte[] v);
        void pushResult(short[] v);
        void pushResult(int[] v);
        void pushResult(float[] v);
        void pushResult(double[] v);
    }

    interface CustomCommandListener {
        void onCallCustomCommand(CustomCommandHandle handle, Bundle invocation);
    }

    // endregion CustomCommandListener

    // region GameQueryClipboardListener

    interface GameQueryClipboardHandle {
        /**
         * onGetClipboardData and onSetClipboardData both answer through this same handle type, and
         * its success takes a String in either case.
         */
        void success(String text);
        void failure();
    }

    interface GameQueryClipboardListener {
        void onGetClipboardData(GameQueryClipboardHandle handle, String proposedText);
        void onSetClipboardData(GameQueryClipboardHandle handle, String text);
    }

    // endregion GameQueryClipboardListener

    // region GameQueryExitListener
    interface GameQueryExitListener {
        void onQueryExit(String callerId, String description);
    }
    // endregion GameQueryExitListener

    // region GameFatalErrorListener
    interface GameFatalErrorListener {
        void onError(String message);
    }
    // endregion GameFatalErrorListener

    // region GameRunScriptListener
    interface GameRunScriptListener {
        void onSuccess(String filePath, Bundle param);
        void onFailure(Throwable e);
    }
    // endregion GameRunScriptListener

    // region GameScreenStateChangeListener
    interface GameScreenStateChangeListener {
        /**
         * Unlike the handle-based listeners, these answer by return value, so the decision must be
         * made before the method returns.
         */
        boolean queryChangeScreenBrightness(float brightness, Bundle param);
        boolean queryChangeScreenKeepOn(boolean keepOn, Bundle param);
    }
    // endregion GameScreenStateChangeListener

    // region GameLoadSubpackageListener

    interface GameLoadSubpackageHandle {
        /**
         * The argument order is received, then total. This is the reverse of
         * onPluginDownloadProgress (total, downloaded), so swapping them inverts the ratio: 256 of
         * 1024 would read as 400%.
         */
        void progress(long receivedByteCount, long totalByteCount);
        void failure(String error);
        void success();
    }

    interface GameLoadSubpackageListener {
        void onLoadSubpackage(GameLoadSubpackageHandle handle, String name);
    }

    // endregion GameLoadSubpackageListener

    // region GameStateChangeListener
    interface GameStateChangeListener {
        /**
         * Each callback gets both state and targetState, so a listener can tell transitions apart
         * by the pair: for example, 2 then 3 means RUNNING toward PLAYING.
         */
        void onFailure(int state, int targetState, Throwable e);
        void preStateChange(int state, int targetState);
        void onStateChanged(int state, int targetState);
    }
    // endregion GameStateChangeListener

    void setGameStateListener(GameStateChangeListener listener);

    void setGameDrawFrameListener(GameDrawFrameListener listener);

    void setCustomCommandListener(CustomCommandListener listener);

    void setGameQueryPermissionListener(GameQueryPermissionListener listener);

    void setGameQuerySystemPermissionListener(GameQuerySystemPermissionListener listener);

    void setGameQueryClipboardListener(GameQueryClipboardListener listener);

    void setGameQueryExitListener(GameQueryExitListener listener);

    void setGameFatalErrorListener(GameFatalErrorListener listener);

    void setGameScreenStateChangeListener(GameScreenStateChangeListener listener);

    void setGameLoadSubpackageListener(GameLoadSubpackageListener listener);

    void create();

    void start(String source);

    void play();

    void pause();

    void stop(String reason);

    void destroy();

    int getGameState();

    View getGameView();

    CocosGameAudioSession getGameAudioSession();

    /**
     * Unlike the void setters, this returns a boolean, so the caller learns directly whether the
     * key and options were accepted.
     */
    boolean setGameStartOptions(String key, Bundle startOptions);

    /**
     * Returns nothing itself. The outcome arrives through the listener, which on success gives a
     * file path and a Bundle and on failure a Throwable.
     */
    void runScript(String script, GameRunScriptListener listener);
}
