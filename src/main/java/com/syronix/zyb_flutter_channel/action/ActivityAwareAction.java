/*
 * Base action handler that reports itself as asynchronous and records the streamToken from each
 * call's params into a protected field for subclass use. It also offers an empty onActivityResult
 * hook for subclasses to override.
 */
package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 支持异步执行+Activity上下文的Action（如需实现onActivityResult，继承此类即可）
 */
public class ActivityAwareAction implements ActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    // stream token
    protected int streamToken;
    public boolean suspended = false;

    public ActivityAwareAction() {
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * Subclasses that override onAction should call super first; otherwise streamToken keeps its
     * default 0.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult result) throws JSONException {
        // If a Robust patch reports it handled the call, the token read is skipped and streamToken
        // keeps its previous value.
        if (!PatchProxy.proxy(new Object[]{activity, params, result}, this, changeQuickRedirect, false, 15377, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            // optInt gives 0 when the key is absent or not numeric, so a missing token looks the
            // same as a token of 0. A null params throws NullPointerException.
            this.streamToken = params.optInt("streamToken");
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to results.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
