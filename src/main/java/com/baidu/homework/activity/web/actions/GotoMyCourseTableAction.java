/*
 * Keeps the gotoMyCourseTable action name handled without doing any work.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "gotoMyCourseTable")
@Deprecated
public class GotoMyCourseTableAction extends WebAction {

    /**
     * The listener is never called, so a page waiting on this action gets no reply.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener listener) throws JSONException {
        // Deprecated action, does nothing.
    }
}
