/*
 * Holds a game session weakly and drops the reference once the session is gone, destroyed or
 * marked keepAlive.
 */
package com.cocos.runtime;

import java.lang.ref.WeakReference;

public class WeakGameRef {
    public final WeakReference<GameSession> ref;

    public boolean shouldClear() {
        GameSession session = ref.get();
        boolean should = session == null || session.isDestroyed();
        if (!should) {
            // The referent is read again, as it may have been collected after the first get.
            session = ref.get();
            if (session == null) {
                should = true;
            } else {
                should = session.isDestroyed() || session.keepAlive;
            }
        }
        if (should) {
            ref.clear();
        }
        return should;
    }

    public WeakGameRef(GameSession ref) {
        this.ref = new WeakReference<>(ref);
    }
}
