/*
 * Factory that builds a GameRuntimeImpl and hands it to the listener, or passes any Exception to
 * onFailure instead.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Bundle;

import com.cocos.runtime.GameRuntimeImpl;

public class CocosGameV2 {

    public static void createRuntime(Context context, Bundle bundle, CocosGameRuntimeV2.RuntimeCreateListener listener) {
        try {
            // onSuccess runs inside the try, so an Exception thrown by the listener's own
            // onSuccess also ends up in onFailure.
            listener.onSuccess(new GameRuntimeImpl(context, bundle));
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }
}
