/*
 * Sets the host screen's title to the title parameter, using showTitle on a TitleActivity or
 * setTitle on a LiveBaseActivity. Any other activity is left unchanged, and the callback is never
 * called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * 动态修改标题
 */
@FeAction(name = "commonUpdateBarTitle")
public class CommonUpdateBarTitleAction extends WebAction {

    /** 输入参数——标题 */
    private static final String INPUT_TITLE = "title";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener callback) {
        // A missing title becomes an empty string and is still applied.
        final String title = jsonObject.optString(INPUT_TITLE);
        if (activity instanceof TitleActivity) {
            ((TitleActivity) activity).showTitle(title);
        } else if (activity instanceof LiveBaseActivity) {
            ((LiveBaseActivity) activity).setTitle(title);
        }
    }

}
