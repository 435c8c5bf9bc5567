/*
 * Wraps a GameDrawFrameListener as a GameViewJNI.RenderCallback so the game view can take it; the
 * listener stays in a final field.
 */
package com.cocos.runtime;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameViewJNI;

public class DrawFrameListenerAdapter implements GameViewJNI.RenderCallback {
    public final CocosGameHandleV2.GameDrawFrameListener listener;

    public DrawFrameListenerAdapter(CocosGameHandleV2.GameDrawFrameListener listener) {
        this.listener = listener;
    }

}
