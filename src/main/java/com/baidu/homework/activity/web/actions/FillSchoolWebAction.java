/*
 * Lets a hybrid web page open the school picker and then receive the user's school name. onAction
 * starts UserSchoolChooseActivity under request code 2000. When onActivityResult sees that code,
 * it reads the logged-in user's school and passes it to the page's window.setSchool.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.UserSchoolChooseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/*
* 拉起选择学校页面
*/
@Deprecated
public class FillSchoolWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 1911, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
        Intent intent = UserSchoolChooseActivity.createIntent(activity);
        // This request code must match the check in onActivityResult, or the result is ignored.
        activity.startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1912, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        // The result code is not checked; the school is read from the current user whatever the
        // picker returned.
        if (requestCode == 2000) {
            LiveUserInfo user = LoginManager.getInstance().getUser();
            // Nothing is sent to the page when no user is logged in or no school is set.
            if (user == null || user.schoolName == null)
                return;
            // 学校名作为 JS 字符串字面量转义后传入
            webView.loadUrl("javascript:" + "window.setSchool(" + JSONObject.quote(user.schoolName) + ");" + "void(0);");
        }
    }
}
