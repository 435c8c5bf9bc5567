/*
 * Static helpers for the live module: opening a URL in a web page, recording which user ids have
 * logged in on the device, and reading the status bar height. openUrl prefers an intent from the
 * IntentService found by ServiceLoader and falls back to ARouter only in the parent app.
 * recordLoginUser keeps its list in LivePreferenceUtils as a comma-separated string and records
 * whether the id is new.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;

public class LiveHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 6998, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putString("gotourl", url);
        // Any failure in the service lookup or intent creation is logged and leaves intent null,
        // which sends control to the fallback below.
        try {
            IntentService mIntentService = ServiceLoader.getService(IntentService.class);
            intent = mIntentService.createIntent(IntentEnum.WEBURL,bundle);
        }catch (Exception e){
            LogcatHelper.logException(e.getMessage(), e);
        }
        if (intent != null){
            context.startActivity(intent);
        } else {
            // Outside the parent app, a URL with no intent is dropped without notice.
            if (LiveCommonManager.isParentApp()) {
                ARouter.getInstance().build("/app/sale/openwindow").withString("INPUT_URL", url).navigation();
            }
        }
    }

    public static class MySplashDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected MySplashDialog() {
            super(null);
        }
    }

    public static void recordLoginUser(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, null, changeQuickRedirect, true, 7010, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isAdded = false;
        // Ids are stored each followed by a comma, e.g. "a,b,"; split drops the trailing empty
        // piece, giving [a, b].
        String[] userList = LivePreferenceUtils.getString(LiveCommonPreference.KEY_LIVE_LOGIN_USERS).split(",");
        for (int i = 0; i < userList.length; i++) {
            if (userList[i].equals(userId)) {
                isAdded = true;
            }
        }
        // Example: with "a,b," stored, recording c writes "a,b,c," and login state 1, while
        // recording a again leaves the list unchanged and writes 0, so the state marks a first
        // login of this id.
        if (!isAdded) {
            LivePreferenceUtils.setString(LiveCommonPreference.KEY_LIVE_LOGIN_USERS, LivePreferenceUtils.getString(LiveCommonPreference.KEY_LIVE_LOGIN_USERS) + userId + ",");
        }
        LivePreferenceUtils.setInt(LiveCommonPreference.KEY_LIVE_USER_LOGIN_STATE, !isAdded ? 1 : 0);
    }

    public static int getStatusBarHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 7012, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Stays -1 when the platform has no status_bar_height dimension, so callers must treat a
        // negative result as unknown.
        int result = -1;
        int resId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resId > 0) {
            result = activity.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }
}
