/*
 * Narrows the generic web action to hosts that are HybridPage: onAction checks the activity's type
 * and forwards to the subclass's action with the page already cast.
 */
package com.syronix.action.base;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.HybridPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A core action that works on the hybrid page hosting the web view.
 */
public abstract class BaseHybridPageAction extends HybridWebAction {

    /**
     * The name the page calls the action by.
     */
    public abstract String getActionName();

    /**
     * Reached only through onAction, and only for a HybridPage host; params and listener arrive
     * unchanged.
     */
    public abstract void action(HybridPage page, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException;

    /**
     * Pages that are no HybridPage get no action.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        // When the check fails nothing runs, and the listener is never called, so the page gets no
        // answer.
        if (activity instanceof HybridPage) {
            action((HybridPage) activity, params, actionListener);
        }
    }
}
