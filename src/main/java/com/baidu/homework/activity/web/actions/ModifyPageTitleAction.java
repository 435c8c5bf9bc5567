/*
 * Handles modifyTitleText by setting a non-empty "title" on the hosting activity: showTitle for a
 * TitleActivity, setTitle for a LiveBaseActivity. An empty or missing title, or any other activity
 * type, leaves the title unchanged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "modifyTitleText")
public class ModifyPageTitleAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1086, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String title = jsonObject.optString("title");
        if (!TextUtils.isEmpty(title)) {
            // TitleActivity is checked first, so an activity that is both types gets showTitle.
            if (mActivity instanceof TitleActivity) {
                ((TitleActivity) mActivity).showTitle(title);
            } else if (mActivity instanceof LiveBaseActivity) {
                ((LiveBaseActivity) mActivity).setTitle(title);
            }

        }

    }


}
