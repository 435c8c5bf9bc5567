/*
 * Opens the order list page with the common params added, then closes the after-sale page so that
 * pressing back on the list does not return to it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LiveUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * Bridge action "jumptolist": when an after-sale request is done, its page gives way to the
 * order list (the list that openSalelist opens).
 */
@FeAction(name = "jumptolist")
public class AfterSaleJumpAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) {
        if (activity == null) {
            // A null activity does nothing. This action never sends an answer to the page.
            return;
        }
        LiveUtils.openWebUrl(activity, LiveCommonManager.appendCommonParams(ServiceLoader.getService(ConfigProvider.class).resolveUrl("/course/student/orderList")));
        // The list is started before this page finishes, so the new screen opens from a live
        // activity.
        activity.finish();
    }
}
