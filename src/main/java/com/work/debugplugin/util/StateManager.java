/*
 * Process-wide holder of one integer state that calls a single registered listener when the value
 * changes and logs every set.
 */
package com.work.debugplugin.util;

import android.util.Log;

public class StateManager {

    private StateListener listener;

    /**
     * Starts at -1, so the first setState with any other value notifies the listener.
     */
    private int state = -1;

    public static class StateManagerHolder {
        static StateManager instance = new StateManager();
    }

    private StateManager() {
    }

    public static StateManager getInstance() {
        return StateManagerHolder.instance;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The listener runs only on a real change, and before the field is written, so getState
        // still returns the old value inside the callback.
        if (this.state != state) {
            if (listener != null) {
                Log.e("debug_plugin_view", "change curState " + state);
                listener.onStateChanged(state);
            }
        }
        this.state = state;
        Log.e("debug_plugin_view", "curState " + state);
    }

    public interface StateListener {
        void onStateChanged(int state);
    }
}
