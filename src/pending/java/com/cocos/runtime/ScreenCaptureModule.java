/*
 * Detects screenshots by watching the internal and external MediaStore image tables and reporting
 * to native code any newest image whose path contains a screenshot keyword; it also applies
 * keep-screen-on and brightness requests and reads the current brightness. Change callbacks run on
 * a dedicated handler thread, query the newest image and pass its path to onPathChanged, which
 * filters repeats and non-matching paths before calling nativeOnUserCaptureScreen.
 * _enableCaptureScreen registers both observers and, when read permission is missing, asks
 * permissionListener, tracking the request in pendingPermissions until permissionHandle is called
 * back. A game state listener stops observing and destroys the native side when the state becomes
 * 0, and creates it on the move from 0 to 1.
 */
package com.cocos.runtime;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.core.app.ActivityCompat;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleRuntimeScreenJNI;

import java.util.ArrayList;
import java.util.List;

public final class ScreenCaptureModule extends ModuleRuntimeScreenJNI {
    public final GameSystemJNI gameSystem;
    public final ContentObserver internalObserver;
    public final ContentObserver externalObserver;
    /**
     * True while both observers are registered; it keeps register and unregister calls paired so
     * neither happens twice.
     */
    public boolean observing;
    /**
     * Newest image path already handled; it starts null, so the first path is never skipped as a
     * repeat.
     */
    public String lastPath;
    /**
     * Optional host hook: when null, keep-screen-on and brightness requests are applied directly,
     * otherwise only when its query method returns true.
     */
    public CocosGameHandleV2.GameScreenStateChangeListener screenStateListener;
    // 关键字
    public final String[] screenshotKeywords = {
            "screenshot","screen_shot", "screen-shot","screen shot","screencapture",
            "screen_capture","screen-capture","screen capture","screencap",
            "screen_cap","screen-cap","screen cap","截屏"};
    /**
     * Projection with the single file-path column; handleMediaContentChange reads it back through
     * dataProjection[0].
     */
    public final String[] dataProjection = {
            MediaStore.Images.ImageColumns.DATA
    };
    /**
     * Called back by the host after permissionListener.beforeQuerySystemPermission; for
     * READ_EXTERNAL_STORAGE with requests pending it consumes one pending entry and, if the
     * permission is still not granted, tells native code that listening failed. Other permissions,
     * or an empty pending list, are ignored.
     */
    public CocosGameHandleV2.GameQuerySystemPermissionHandle permissionHandle = new CocosGameHandleV2.GameQuerySystemPermissionHandle() {
        @Override
        public void continueQuerySystemPermission(String permission) {
            if (!pendingPermissions.isEmpty() && permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (hasPendingPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        nativeOnUserCaptureScreen(gameSystem.getJNIPtr(), "Listening failed: no permission to read album");
                    }
                }
            }
        }
    };
    public CocosGameHandleV2.GameQuerySystemPermissionListener permissionListener;
    /**
     * Permissions requested through permissionListener and not yet answered; each ungranted enable
     * appends one entry, so repeated enables can queue duplicates, and each matching callback
     * removes one.
     */
    public List<String> pendingPermissions;
    /**
     * Content observer bound to one image table; it keeps its URI because onChange(boolean) does
     * not receive one, and forwards every change to handleMediaContentChange on the observer
     * thread.
     */
    public final class MediaObserver extends ContentObserver {

        public Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(final boolean selfChange) {
            super.onChange(selfChange);
            String s = "onChange uri: " + uri.toString();
            handleMediaContentChange(uri);
        }
    }
    /**
     * Both observers share one started HandlerThread, so change callbacks and the MediaStore
     * queries they trigger run off the main thread.
     */
    public ScreenCaptureModule(GameSystemJNI gameSystem){
        HandlerThread thread = new HandlerThread("Screenshot_Observer");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        this.gameSystem = gameSystem;
        pendingPermissions = new ArrayList<>();
        this.observing = false;
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
                // Unregisters the observers before the move to state 0 completes, so no screenshot
                // is reported after nativeDestroy runs in onStateChanged.
                if (newState == 0) {
                    stopObserving();
                }
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                // Native state is created only on the 0 to 1 transition and destroyed on any
                // transition into 0; other transitions leave it alone.
                if (oldState == 0 && newState == 1){
                    nativeCreate(gameSystem.getJNIPtr());
                } else if (newState == 0) {
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {
                Log.e("rt_screen_java", "ModuleRuntimeScreen onFailure:" + throwable);
            }
        });
    }

    @Override
    public void _enableCaptureScreen(boolean enableCaptureScreen) {
        if (enableCaptureScreen) {
            if (!this.observing) {
                // Passing true for descendants makes changes to individual image URIs under each
                // table fire the observer as well.
                gameSystem.activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
                gameSystem.activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
                this.observing = true;
            }
            // The permission check runs on every enable, even when already observing; the
            // observers stay registered whatever the outcome.
            if (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request or failure report is made on the UI thread; without a listener
                // nothing can ask for the permission, so failure is reported at once.
                gameSystem.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionListener != null) {
                            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            permissionListener.beforeQuerySystemPermission(permissionHandle,"",
                                    Manifest.permission.READ_EXTERNAL_STORAGE, gameSystem.appId,2,true);
                        } else {
                            Log.e("rt_screen_java", "no authorized listening,refer to setGameQuerySystemPermissionListener");
                            nativeOnUserCaptureScreen(gameSystem.getJNIPtr(), "Listening failed: no permission to read album");
                        }
                    }
                });
            }
        } else {
           stopObserving();
        }

    }

    @Override
    public void _setKeepScreenOn(boolean keepScreenOn) {
        // Window flags are changed on the UI thread, so the request is posted there; the host
        // listener sees the game id in extraData.
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle extraData = new Bundle();
                extraData.putString("rt_package_game_id", gameSystem.appId);
                // Applies the change when no listener is set or the listener approves; a false
                // answer leaves the window flag untouched.
                if ((screenStateListener == null ) ||
                        (screenStateListener != null && screenStateListener.queryChangeScreenKeepOn(keepScreenOn, extraData))) {
                    if (keepScreenOn) {
                        gameSystem.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        gameSystem.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });
    }

    @Override
    public float _getScreenBrightness() {
        float value = gameSystem.activity.getWindow().getAttributes().screenBrightness;
        // BRIGHTNESS_OVERRIDE_NONE means the window follows the system setting, so the system
        // value on its 0 to 255 scale is divided by 255 to match the window's 0 to 1 range, e.g.
        // 128 gives about 0.502. If reading the setting fails, the override constant itself is
        // returned.
        if (value == LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            ContentResolver resolver = gameSystem.activity.getContentResolver();
            try {
                value = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) / 255.0F;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public void _setScreenBrightness(float screenBrightness) {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float fixedBrightness = screenBrightness;
                // Clamps the request to the window's 0 to 1 range, e.g. 1.4 becomes 1 and -0.2
                // becomes 0, so a negative input can never select BRIGHTNESS_OVERRIDE_NONE.
                if (fixedBrightness <= 0) {
                    fixedBrightness = 0;
                } else if (fixedBrightness >= 1) {
                    fixedBrightness = 1;
                }

                Bundle extraData = new Bundle();
                extraData.putString("rt_package_game_id", gameSystem.appId);
                // The listener receives the clamped value, not the raw one, and the attributes are
                // written back only when it approves.
                if ((screenStateListener == null ) ||
                        (screenStateListener != null && screenStateListener.queryChangeScreenBrightness(fixedBrightness,extraData))) {
                    LayoutParams layoutParams = gameSystem.activity.getWindow().getAttributes();
                    layoutParams.screenBrightness = fixedBrightness;
                    gameSystem.activity.getWindow().setAttributes(layoutParams);
                }
            }
        });
    }

    /**
     * Queries the changed table for its most recently added image and hands that path to
     * onPathChanged.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // API 26 and later pass the descending DATE_ADDED sort and a one-row limit as Bundle
            // query arguments; older versions append limit 1 to the sort order string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bundle queryArgs = new Bundle();
                // 设置按添加时间降序排列
                queryArgs.putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED}
                );
                queryArgs.putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                );
                // 限制返回1条记录
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);

                cursor = gameSystem.activity.getContentResolver().query(
                        contentUri,
                        dataProjection,
                        queryArgs,
                        null
                );
            } else {
                // 兼容旧版本的传统查询方式
                cursor = gameSystem.activity.getContentResolver().query(
                        contentUri,
                        dataProjection,
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                );
            }
            // A null cursor or an empty table means there is nothing to report, so it returns
            // quietly; the finally block still closes any open cursor.
            if (null == cursor) {
                return;
            }
            if (!cursor.moveToFirst()) {
                return;
            }
            // Any exception from reading the column or from onPathChanged is caught and printed,
            // so the observer thread keeps running.
            String path = cursor.getString(cursor.getColumnIndex(dataProjection[0]));
            onPathChanged(path);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Unregisters only when registered, so both the disable path and the state listener can call
     * it without harm.
     */
    public final void stopObserving() {
        if (this.observing) {
            gameSystem.activity.getContentResolver().unregisterContentObserver(internalObserver);
            gameSystem.activity.getContentResolver().unregisterContentObserver(externalObserver);
            this.observing = false;
        }
    }

    /**
     * Reports a path to native code only when it differs from lastPath and its lowercase form
     * contains a keyword, e.g. /DCIM/Screenshots/Screenshot_01.png lowercases to contain
     * screenshot and is reported.
     */
    public final void onPathChanged(String path) {
        String msg = "path: "+ path;
        // Repeated notifications that find the same newest image stop here; a null path throws at
        // this call and is caught by the caller.
        if (path.equals(lastPath)) {
            return;
        }
        String lower = path.toLowerCase();
        boolean isScreenshot = false;
        for (String str : screenshotKeywords) {
            if (lower.contains(str)) {
                isScreenshot = true;
                break;
            }
        }
        if (isScreenshot) {
            nativeOnUserCaptureScreen(gameSystem.getJNIPtr(), path);
        }
        // lastPath is updated whether or not the path matched, so a non-screenshot image is not
        // rechecked either.
        lastPath = path;
    }

    /**
     * Returns true whenever the list is non-empty, removing the first occurrence of the given
     * permission if present; it returns false only when nothing is pending.
     */
    private boolean hasPendingPermission(String permission) {
        if (pendingPermissions.size() > 0) {
            pendingPermissions.remove(permission);
            return true;
        }
        return false;
    }
}
