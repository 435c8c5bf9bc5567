/*
 * Forwards a subpackage load's failure, progress and success to native code through the loader.
 * Each call carries the game system's JNI pointer and the subpackage name. Success also passes the
 * stored subpackage path, and progress passes current and total unchanged.
 */
package com.cocos.runtime;

import com.cocos.game.CocosGameHandleV2;

public class SubpackageLoadHandle implements CocosGameHandleV2.GameLoadSubpackageHandle {
    public final GameSubpackageLoader loader;
    public final String subpackageName;
    public final String subpackagePath;

    public SubpackageLoadHandle(GameSubpackageLoader loader, String subpackageName, String subpackagePath) {
        this.loader = loader;
        this.subpackageName = subpackageName;
        this.subpackagePath = subpackagePath;
    }

    @Override
    public void failure(String error) {
        loader.nativeOnLoadSubpackageFailure(loader.gameSystem.getJNIPtr(), subpackageName, error);
    }

    @Override
    public void progress(long current, long total) {
        loader.nativeOnLoadSubpackageProgress(loader.gameSystem.getJNIPtr(), subpackageName, current, total);
    }

    @Override
    public void success() {
        loader.nativeOnLoadSubpackageSuccess(loader.gameSystem.getJNIPtr(), subpackageName, subpackagePath);
    }
}
