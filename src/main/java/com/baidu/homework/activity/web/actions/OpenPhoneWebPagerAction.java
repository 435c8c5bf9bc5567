/*
 * Hands a URL from the page to whatever app handles ACTION_VIEW for it, such as a browser for http
 * links, and never reports back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个外面的windows
 *
 */
@FeAction(name = "openWebPager")
public class OpenPhoneWebPagerAction extends WebAction {

    private static final String OPEN_URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1106, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when url is missing, which leaves onAction through its
        // throws clause; an empty url or a null activity just returns.
        if (activity == null || TextUtils.isEmpty(input.getString(OPEN_URL))) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(input.getString(OPEN_URL)));
        // Any failure to start, such as no app for the URI's scheme, is caught and dropped, so the
        // page sees no difference between success and failure.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
