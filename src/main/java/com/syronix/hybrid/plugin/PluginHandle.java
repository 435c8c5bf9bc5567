/*
 * Binds one PluginAction method to the cached plugin that owns it and invokes that method by
 * reflection. invoke converts the page's JSONObject to the method's second parameter type with
 * Gson. It builds a callback that turns the result back into a JSONObject for call.sendResult, and
 * it unwraps the exceptions that the action throws. Activity results go straight to the plugin,
 * whichever action asked for them.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;

import com.dradenor.annotation.PluginAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.plugin.exception.PluginLoadException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One action of a loaded plugin: runs it with the page's JSON turned into its Param type, and
 * sends its Result back as JSON (or the JSON text that an action builds itself).
 */
public class PluginHandle {

    // a number in a Param's Object field (params, info) stays as the page wrote it: 2, not 2.0
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /**
     * The shared instance from HybridPluginManager's cache; many handles may point at the same
     * one.
     */
    private final HybridPlugin plugin;
    private final Method method;

    PluginHandle(HybridPlugin plugin, Method method) {
        this.plugin = plugin;
        this.method = method;
    }

    public HybridPlugin getPlugin() {
        return plugin;
    }

    /**
     * True for actions that wait for the activity result of a page they open.
     */
    public boolean shouldOnActivityResult() {
        // The method was found by this annotation, so reading it again here never gives null.
        return method.getAnnotation(PluginAction.class).requestOnActivityResult();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwarded to the whole plugin, not only to this action.
        plugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void invoke(final PluginCall call, JSONObject params) throws PluginLoadException {
        // Parameter index 1 is the Param of the (PluginCall, Param, callback) signature; null
        // params become {}, so a Param object is still built.
        Object param = gson.fromJson(params == null ? "{}" : params.toString(), method.getParameterTypes()[1]);
        PluginCallback<Object> callback = new PluginCallback<Object>() {
            @Override
            public void callback(Object result) {
                // A null result is sent to the page as an empty object, {}.
                callbackWithString(result == null ? "{}" : gson.toJson(result));
            }

            @Override
            public void callbackWithString(String result) {
                try {
                    // Text that is not a JSON object throws IllegalStateException out of the
                    // callback, on whatever thread the action calls it from.
                    call.sendResult(new JSONObject(result));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        try {
            // Arguments go in the (PluginCall, Param, callback) order; a method with any other
            // shape makes invoke throw IllegalArgumentException.
            method.invoke(plugin, call, param, callback);
        } catch (IllegalAccessException e) {
            // An access failure is reported as a load error that names the method.
            throw new PluginLoadException(method.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Runtime exceptions from the action are rethrown with their own type; checked ones
            // are wrapped as a load error.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new PluginLoadException(method.getName(), cause);
        }
    }
}
