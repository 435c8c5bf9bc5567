/*
 * Lets a web page show or hide the native title bar through the "commonHideTitleBar" action. It
 * reads is_hide from the request and applies it to a TitleActivity or a LiveBaseActivity. Any
 * other host is left unchanged, and no reply is sent to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "commonHideTitleBar")
public class CommonHideTitleBarAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_IS_HIDE = "is_hide";

    @Override
    public void onAction(Activity activity, JSONObject callbackData, HybridWebView.ActionListener returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackData, returnCallback}, this, changeQuickRedirect, false, 931, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        //is_hide=0 显示标题栏 是1隐藏
        int isHide = callbackData.optInt(INPUT_IS_HIDE);
        // optInt returns 0 for a missing or non-numeric key, so {} shows the bar. Any non-zero
        // value hides it; for example, is_hide=2 hides it just as 1 does.
        if (activity instanceof TitleActivity) {
            ((TitleActivity) activity).setTitleBarShown(isHide == 0);
        } else if(activity instanceof LiveBaseActivity) {
            ((LiveBaseActivity) activity).setTitleBarVisible(isHide == 0);
        }

    }
}
