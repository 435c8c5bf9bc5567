/*
 * Action handler that does nothing and reports itself as synchronous. Its onAction also skips the
 * parent's streamToken read, so the token stays 0.
 */
package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * description: 一个Action委托空实现类
 */
public class EmptyActionHandler extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyActionHandler() {
    }


    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult result) {
    }
}
