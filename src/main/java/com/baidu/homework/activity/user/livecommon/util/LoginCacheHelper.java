/*
 * Updates or clears the union-login data shared with sibling apps, using a token and the stored
 * user record.
 */
package com.baidu.homework.activity.user.livecommon.util;

import android.text.TextUtils;

import com.baidu.homework.common.login.UseInfoMove;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.zybloginunion.LoginUnionUtils;

/**
 * The login this app leaves for its sibling apps (union login): a token is shared for the current
 * user, "" clears it (after a password reset the old one no longer holds).
 */
public class LoginCacheHelper {

    public static void setCache(String token) {
        LiveUserInfo userInfo = UseInfoMove.getUserInfo();
        // Both a token and a stored record are needed, because the uid comes from the record. For
        // example, a valid token with no stored record still clears the shared login.
        if (TextUtils.isEmpty(token) || userInfo == null) {
            LoginUnionUtils.unLoginClearUnion();
        } else {
            LoginUnionUtils.doUpdateLoginData(LiveCommonManager.getApplication(), token, userInfo.uid);
        }
    }
}
