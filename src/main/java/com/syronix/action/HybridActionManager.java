/*
 * Resolves a web page's action name to a WebAction through a single shared instance. Most handlers
 * are found as class names and built by reflection in newAction, which also marks whether the
 * action declares onActivityResult; plugin actions instead get a PluginWebAction wrapper. A
 * per-web-view switch, held weakly, decides whether the legacy core actions are tried. When
 * nothing handles a name, callers can answer the page through callBackNotFoundAction.
 */
package com.syronix.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.HybridPluginManager;
import com.syronix.hybrid.plugin.PluginHandle;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.plugin.exception.PluginLoadException;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The one place where a page's action name becomes the WebAction that runs it: the web view's
 * own actions, the legacy core actions for web views that ask for them, then the native plugins ("core_login"), then the
 * actions that the modules register, then the router's own.
 */
public class HybridActionManager {

    private static final HybridActionManager instance = new HybridActionManager();

    /**
     * Weak keys let a discarded web view drop out without an explicit remove; the synchronized
     * wrapper keeps puts and gets from several threads consistent.
     */
    private final Map<Object, Boolean> coreActionSwitches = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    private HybridActionManager() {
    }

    public static HybridActionManager getInstance() {
        return instance;
    }

    /**
     * Lets a web view run the legacy core actions in place of the core plugin.
     */
    public void setUseHybridCoreAction(HybridWebView webView, boolean use) {
        // The switch holds until it is set again or the web view is collected; false keeps the
        // plugin path.
        coreActionSwitches.put(webView, use);
    }

    /**
     * @return the action, or null when nothing handles the name
     */
    public WebAction getWebAction(HybridWebView webView, String actionName) {
        if (TextUtils.isEmpty(actionName)) {
            return null;
        }
        if (webView instanceof CacheHybridWebView) {
            // The web view's own actions win over every shared table, so a page-specific handler
            // can override a global one.
            WebAction own = ((CacheHybridWebView) webView).getHereditrayAction(actionName);
            if (own != null) {
                return own;
            }
        }
        // Boolean.TRUE.equals treats a web view with no entry as false; a core class that fails to
        // build falls through to the plugins.
        if (webView != null && Boolean.TRUE.equals(coreActionSwitches.get(webView))) {
            WebAction action = newAction(HybridCoreActionManager.getActionClassName(actionName));
            if (action != null) {
                return action;
            }
        }
        // A fresh wrapper is made per lookup, so each call keeps its own handle for the activity
        // result.
        if (HybridPluginManager.getInstance().hasAction(actionName)) {
            return new PluginWebAction(actionName);
        }
        WebAction action = newAction(HybridCorebusActionManager.getActionClassName(actionName));
        if (action != null) {
            return action;
        }
        // The router is the last source, and its answer, null included, is returned as is.
        return HybridManager.getInstance().getRouter().getWebAction(actionName);
    }

    /**
     * Answers the page that nothing handles the action it called.
     */
    public void callBackNotFoundAction(String actionName, HybridWebView.ActionListener listener) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            // The page receives callResult false plus the action name, so it can tell which call
            // went unhandled.
            result.put("callResult", false);
            result.put("action", actionName);
            listener.call(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static WebAction newAction(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            WebAction action = (WebAction) cls.newInstance();
            try {
                // getDeclaredMethod looks only at the class itself, so an onActivityResult
                // inherited from a superclass leaves the flag false.
                cls.getDeclaredMethod("onActivityResult", Activity.class, HybridWebView.class,
                        int.class, int.class, Intent.class);
                action.isNeedOnActiviyResult = true;
            } catch (NoSuchMethodException e) {
                // the action opens no page for a result
            }
            return action;
        } catch (Exception e) {
            // A missing class, a failing constructor or a class that is not a WebAction all give
            // null, letting the caller try the next source.
            return null;
        }
    }

    /**
     * Runs a native plugin action through a JSPluginCall, and hands the activity result to the
     * plugin when the action waits for one.
     */
    static class PluginWebAction extends WebAction {

        private final String actionName;
        private PluginHandle handle;

        PluginWebAction(String actionName) {
            this.actionName = actionName;
            // Set for every plugin action; whether the result is used is decided later by the
            // handle in onActivityResult.
            this.isNeedOnActiviyResult = true;
        }

        @Override
        public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) throws JSONException {
            runPlugin(activity, params, callback);
        }

        private void runPlugin(Activity activity, JSONObject params, HybridWebView.ActionListener callback) {
            JSPluginCall call = new JSPluginCall(activity, actionName, callback);
            try {
                // The handle is kept for onActivityResult; if loading fails, the page is told the
                // action was not found instead of the call throwing.
                handle = HybridPluginManager.getInstance().getPluginHandle(actionName);
                handle.invoke(call, params);
            } catch (PluginLoadException e) {
                e.printStackTrace();
                call.onActionNotFound();
            }
        }

        @Override
        public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
            // Does nothing when the plugin never loaded or says it needs no result.
            if (handle != null && handle.shouldOnActivityResult()) {
                handle.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }
}
