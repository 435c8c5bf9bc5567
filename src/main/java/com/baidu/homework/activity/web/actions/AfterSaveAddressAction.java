/*
 * Sends no answer to the page; its only effects are the result code and closing the activity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * Bridge action "afterSaveAddressAction": the address page has saved the address, so it closes
 * with RESULT_OK, and the page that opened it for a result hears it and reloads the address.
 */
@FeAction(name = "afterSaveAddressAction")
public class AfterSaveAddressAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) {
        if (activity == null) {
            // Without an activity, neither the result nor the finish happens, so the opener sees
            // nothing.
            return;
        }
        // The result has to be set before finish, because it is delivered when the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
