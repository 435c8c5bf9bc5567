/*
 * Holds what every plugin call shares: the calling activity, the action name and the caller's
 * callback, all fixed at construction. Subclasses decide how sendResult and onActionNotFound reach
 * their own kind of caller.
 */
package com.syronix.hybrid.plugin.call;

import android.app.Activity;

import org.json.JSONObject;

/**
 * One call of a plugin action: where it comes from, its full name ("core_login") and the way back
 * to the caller.
 */
public abstract class PluginCall {

    private final Activity activity;
    private final String actionName;
    /**
     * Kept as Object so each subclass can store its own callback type and cast it back when it
     * answers.
     */
    private final Object callback;

    protected PluginCall(Activity activity, String actionName, Object callback) {
        this.activity = activity;
        this.actionName = actionName;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * The caller's own callback object, e.g. the web view's ActionListener for a call from a page.
     */
    public Object getCallback() {
        return callback;
    }

    /**
     * Hands an action's result back to the caller.
     */
    public abstract void sendResult(JSONObject result);

    /**
     * Tells the caller that nothing handles this action.
     */
    public abstract void onActionNotFound();
}
