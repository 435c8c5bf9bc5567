/*
 * Lets the web page signal that its content has loaded, so the hosting page can react through
 * onPageEvent. There are two entry points: onAction starts from an Activity and acts only if it
 * implements PageLifecycle, while action receives the HybridPage directly. Neither entry point
 * replies through the listener.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.page.HybridPage;
import com.syronix.page.PageLifecycle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Deprecated
 * 告知业务侧已经加载事件，Loading、错页等需要被移除
 */
@Deprecated
public class CoreRemoveLoadingAction extends BaseHybridPageAction {

    @Override
    @Deprecated
    public String getActionName() {
        return "core_removeLoading";
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {

        if (activity instanceof PageLifecycle) {

            ((PageLifecycle) activity).onPageEvent();
        }
    }

    @Override
    public void action(HybridPage page, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {

        page.onPageEvent();
    }
}
