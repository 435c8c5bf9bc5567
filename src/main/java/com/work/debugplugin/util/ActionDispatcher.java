/*
 * Runs a hybrid web action by name from native code. dispatchAction gets an action object from
 * createAction and parses the parameter text into a JSONObject. It then calls the action with a
 * listener tied to a new WebView around the activity, and logs the action, parameters and the
 * listener's callback function through DebugPlugin. createAction first tries reflection on a class
 * name from getActionClassName and falls back to the hybrid router.
 */
package com.work.debugplugin.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.work.debugplugin.DebugPlugin;
import com.syronix.action.HybridCoreActionManager;
import com.syronix.action.HybridCorebusActionManager;
import com.syronix.common.web.WebView;
import com.syronix.export.HybridManager;

import org.json.JSONObject;

public class ActionDispatcher {

    public static void dispatchAction(Activity activity, String action, String param) {
        // Null or empty param becomes an empty JSON object, so the JSONObject constructor below
        // gets parseable text.
        if (TextUtils.isEmpty(param)) {
            param = "{}";
        }
        WebAction actionObj = createAction(action);
        try {
            JSONObject jobj = new JSONObject(param);
            // The listener carries the callback name NATIVE_CALLBACK; after onAction runs, its
            // callback function is read back for the log entry.
            HybridWebView.ActionListener listener = new HybridWebView.ActionListener("NATIVE_CALLBACK", new WebView(activity));
            actionObj.onAction(activity, jobj, listener);
            DebugPlugin.getInstance().logAction(action, jobj, listener.getCallbackFun());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WebAction createAction(String action) {
        try {

//        方式一：按类名反射创建
            String actionClass = getActionClassName(action);
            if (!TextUtils.isEmpty(actionClass)) {
                // Any failure on the reflective path is swallowed and falls through to the router
                // lookup: class not found, not a WebAction, or no accessible no-arg constructor.
                try {
                    Class<?> cls = Class.forName(actionClass);
                    WebAction webAction = (WebAction) cls.newInstance();
                    try {
                        // getDeclaredMethod finds only an onActivityResult declared by this exact
                        // class with this exact signature. When it is found, the action is flagged
                        // for result callbacks; when it is absent, the exception leaves the flag
                        // as it was.
                        cls.getDeclaredMethod("onActivityResult", ZybBaseActivity.class, android.webkit.WebView.class,
                                Integer.TYPE, Integer.TYPE, Intent.class);
                        webAction.isNeedOnActiviyResult = true;
                    } catch (Exception e) {

                    }
                    return webAction;
                } catch (Exception ignore) {
                }
            }

//        方式二：从路由获取
            return HybridManager.getInstance().getRouter().getWebAction(action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the router lookup itself throws.
        return null;
    }

    /**
     * 方式一
     *
     * @return class
     */
    public static String getActionClassName(String action) {
        // Core names are checked first and the bus manager only on an empty result, so a name
        // known to both resolves to the core class.
        String className = HybridCoreActionManager.getActionClassName(action);
        if (!TextUtils.isEmpty(className)) {
            return className;
        }

        className = HybridCorebusActionManager.getActionClassName(action);
        return className;
    }
}
