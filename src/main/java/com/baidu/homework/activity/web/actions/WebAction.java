/*
 * Base of the bridge actions. WebActionFactory creates them and sets isNeedOnActiviyResult itself
 * when a subclass declares onActivityResult. Subclasses that start a screen for a result take
 * their request code from generateRequestCode.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native action that an H5 page calls by name through the web view's bridge. The host runs
 * onAction with the page's params and the listener that answers the page's callback; an action
 * that starts another screen sets isNeedOnActiviyResult, and the host hands it the result.
 */
public abstract class WebAction {
    /** Request codes start above the fixed codes that the screens use, and stay within 16 bits. */
    private static final int FIRST_REQUEST_CODE = 0x1000;
    /**
     * Shared by all actions and changed only inside the synchronized generator.
     */
    private static int nextRequestCode = FIRST_REQUEST_CODE;

    /** Set by actions that want the result of the screen they start. */
    public boolean isNeedOnActiviyResult;

    public abstract void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) throws JSONException;

    /**
     * Does nothing unless overridden; overriding it is what makes the factory set
     * isNeedOnActiviyResult.
     */
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
    }

    /** A request code that no other action uses. */
    public static synchronized int generateRequestCode() {
        // Codes run 0x1000, 0x1001, and so on up to 0xFFFF. The call after 0xFFFF is handed out
        // sees 0x10000 and starts again at 0x1000, so a code repeats only after 61440 calls.
        if (nextRequestCode > 0xFFFF) {
            nextRequestCode = FIRST_REQUEST_CODE;
        }
        return nextRequestCode++;
    }
}
