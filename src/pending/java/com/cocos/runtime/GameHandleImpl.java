/*
 * Builds a Cocos game session on an Activity and exposes it through CocosGameHandleV2. The
 * constructor creates a GameSystemJNI, puts a full-screen GameView inside a RelativeLayout
 * container, and creates modules that each take that same GameSystemJNI. Lifecycle calls forward
 * to the GameSystemJNI, and start, play and pause also tell the FocusManager whether the game is
 * in the background. Listener setters store each listener on the module that handles that concern.
 * setGameStartOptions checks the start bundle's paths, initialises local storage, and returns
 * false at the first path it rejects.
 */
package com.cocos.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cocos.game.CocosGameAudioSession;
import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.CocosRelativeLayout;
import com.cocos.game.FocusManager;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.GameView;
import com.cocos.game.GameViewJNI;
import com.cocos.game.InputGate;
import com.cocos.game.ScriptCommandHandler;
import com.cocos.game.SystemPermissionModule;
import com.cocos.game.TextureManager;

import java.io.File;

public class GameHandleImpl implements CocosGameHandleV2 {

    public final GameSystemJNI gameSystem;
    public final PermissionQueryModule permissionQueryModule;
    public CommandModule commandModule;
    public final ScreenCaptureModule screenCaptureModule;
    public final LocationService locationService;
    public final ClipboardModule clipboardModule;
    public final CocosGameAudioSession audioSession;
    public final FocusManager focusManager;
    public final GameSubpackageLoader gameSubpackageLoader;
    public final SystemPermissionModule permissionModule;
    public final RelativeLayout gameViewContainer;
    public final GameView gameView;
    public final LocalStorage cls;

    /**
     * Some steps depend on earlier ones: the GameView must exist before the container adds it, and
     * the audio session comes near the end because it takes its focus and audio callbacks from
     * focusManager. Several modules are constructed here without keeping a reference.
     */
    public GameHandleImpl(Activity activity, Bundle bundle) {
        gameSystem = new GameSystemJNI(activity, bundle);
        gameView = new GameView(activity, this, gameSystem);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the view fills
        // its parent, and colour 0 is fully transparent.
        gameView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        gameView.setBackgroundColor(0);
        gameViewContainer = new CocosRelativeLayout(activity);
        gameViewContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        gameViewContainer.addView(gameView);
        new BaseInputModule(gameSystem);
        focusManager = new FocusManager(gameSystem);
        clipboardModule = new ClipboardModule(gameSystem);
        new SystemModule(gameSystem);
        new InputGate(gameSystem, gameViewContainer);
        gameSubpackageLoader = new GameSubpackageLoader(gameSystem);
        new TextureManager(gameSystem);
        new GameHandleBinding(this, gameSystem);
        cls = new LocalStorage(gameSystem);
        commandModule = new CommandModule(gameSystem);
        permissionQueryModule = new PermissionQueryModule(gameSystem);
        screenCaptureModule = new ScreenCaptureModule(gameSystem);
        new ScriptCommandHandler(gameSystem, gameViewContainer);
        permissionModule = new SystemPermissionModule(gameSystem);
        locationService = new LocationService(gameSystem);
        new RuntimeModule(gameSystem);
        audioSession = new AudioSessionImpl(gameSystem, focusManager.getFocusListener(), focusManager.getAudioCallback());
        new PluginModule(gameSystem);
    }

    /**
     * Returns true when the path is null, empty or names nothing on disk, and false only when
     * File.exists holds: null gives true, while an existing directory gives false.
     */
    private boolean _isInvalid(String str) {
        boolean noFound = true;
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            if (file.exists()) {
                noFound = false;
            }
        }
        return noFound;
    }

    @Override
    public void create() {
        gameSystem.create();
        gameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        gameSystem.destroy();
    }

    @Override
    public CocosGameAudioSession getGameAudioSession() {
        return audioSession;
    }

    @Override
    public int getGameState() {
        return this.gameSystem.getGameState();
    }

    @Override
    public View getGameView() {
        // Returns the container rather than the GameView itself, which is the layout also passed
        // to InputGate and ScriptCommandHandler.
        return this.gameViewContainer;
    }

    @Override
    public void pause() {
        gameSystem.pause();
        // Pausing sends true to enterBackground2, and start and play send false.
        focusManager.enterBackground2(true);
    }

    @Override
    public void play() {
        gameSystem.play();
        focusManager.enterBackground2(false);
    }

    @Override
    public void runScript(String script, CocosGameHandleV2.GameRunScriptListener listener) {
        // The native call returns an error string when it fails. A non-null string is wrapped in a
        // Throwable and sent to onFailure on the calling thread, so listener must not be null. A
        // null return reports nothing here.
        String errLog = this.commandModule.NativeOnRunScript(this.gameSystem.getJNIPtr(), script, listener);
        if (errLog != null) {
            listener.onFailure(new Throwable(errLog));
        }
    }

    @Override
    public void setCustomCommandListener(CustomCommandListener gameCustomCommandListener) {
        this.commandModule.customCommandListener = gameCustomCommandListener;
    }

    @Override
    public void setGameDrawFrameListener(final GameDrawFrameListener gameDrawFrameListener) {
        GameViewJNI.RenderCallback renderCallback = null;
        // A null listener clears the view's render callback; any other listener is wrapped in a
        // new DrawFrameListenerAdapter on each call.
        if (null == gameDrawFrameListener) {
            this.gameView.setRenderCallback(renderCallback);
        } else {
            this.gameView.setRenderCallback(new DrawFrameListenerAdapter(gameDrawFrameListener));
        }
    }

    @Override
    public void setGameFatalErrorListener(final GameFatalErrorListener gameFatalErrorListener) {
        this.gameSystem.setFatalErrorListener(gameFatalErrorListener);
    }

    @Override
    public void setGameLoadSubpackageListener(GameLoadSubpackageListener gameLoadSubpackageListener) {
        this.gameSubpackageLoader.listener = gameLoadSubpackageListener;
    }

    @Override
    public void setGameQueryClipboardListener(GameQueryClipboardListener gameQueryClipboardListener) {
        this.clipboardModule.clipboardListener = gameQueryClipboardListener;
    }

    @Override
    public void setGameQueryExitListener(GameQueryExitListener gameQueryExitListener) {
        this.gameSystem.setGameQueryExitListener(gameQueryExitListener);
    }

    @Override
    public void setGameQueryPermissionListener(GameQueryPermissionListener gameQueryPermissionListener) {
        this.permissionQueryModule.permissionQueryListener = gameQueryPermissionListener;
    }

    @Override
    public void setGameQuerySystemPermissionListener(GameQuerySystemPermissionListener gameQuerySystemPermissionListener) {
        // The location, system-permission and screen-capture modules all receive this one
        // listener, so one call replaces it for all three.
        this.locationService.systemPermissionListener = gameQuerySystemPermissionListener;
        this.permissionModule.systemPermissionListener = gameQuerySystemPermissionListener;
        this.screenCaptureModule.systemPermissionListener = gameQuerySystemPermissionListener;
    }

    @Override
    public void setGameScreenStateChangeListener(GameScreenStateChangeListener gameScreenStateChangeListener) {
        this.screenCaptureModule.screenStateChangeListener = gameScreenStateChangeListener;
    }

    @Override
    public boolean setGameStartOptions(String configFile, Bundle options) {
        // The config file and the whole bundle are stored before any check runs, so they stay set
        // even when the method returns false. A null options bundle throws at the first getString.
        this.gameSystem.configFile = configFile;
        this.gameSystem.startOptions = options;
        // The configFile parameter is reused to hold the core assets path. A null path passes, a
        // path starting with rt-assets:/ skips the disk check, and any other path must exist.
        configFile = options.getString("rt_core_assets_path");
        if (configFile != null && !configFile.startsWith("rt-assets:/") && this._isInvalid(configFile)) {
            Log.e("rt_game_system_java", "core assets path not exist " + configFile);
            return false;
        }
        // Bundle.getInt returns 10 when the key is absent.
        int n2 = options.getInt("rt_game_start_opt_limit_local_storage", 10);
        String fileDir = options.getString("rt_user_game_local_storage_path");
        // This checks only that the storage path is present, not that it exists on disk.
        if (null == fileDir) {
            Log.e("rt_game_system_java", "file path is null");
            return false;
        }
        // Storage is initialised before the temp and data paths are checked, so if either later
        // check fails, storage stays initialised with this path and limit.
        this.cls.storageJni.init(this.gameSystem.activity, fileDir, n2);
        fileDir = options.getString("rt_user_game_temp_path");
        // Unlike the core assets path, a null temp or data path fails here, because _isInvalid
        // treats null as missing. For example, a temp path naming a deleted directory logs an
        // error and returns false before the data path is read.
        if (_isInvalid(fileDir)) {
            Log.e("rt_game_system_java", "directory not exist " + fileDir);
            return false;
        }
        fileDir = options.getString("rt_user_game_data_path");
        if (_isInvalid(fileDir)) {
            Log.e("rt_game_system_java", "directory not exist " + fileDir);
            return false;
        }
        return true;
    }

    @Override
    public void setGameStateListener(CocosGameHandleV2.GameStateChangeListener gameStateChangeListener) {
        // This calls addGameStateChangeListener, while the other setters overwrite a single field.
        gameSystem.addGameStateChangeListener(gameStateChangeListener);
    }

    @Override
    public void start(String url) {
        gameSystem.start(url);
        focusManager.enterBackground2(false);
    }

    @Override
    public void stop(String url) {
        gameSystem.stop(url);
    }

}
