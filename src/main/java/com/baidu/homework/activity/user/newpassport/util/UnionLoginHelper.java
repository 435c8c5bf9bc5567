package com.baidu.homework.activity.user.newpassport.util;

import android.app.Activity;

import com.baidu.homework.zybloginunion.LoginUnionUtils;

/**
 * Union login on a login screen: when a sibling app left its login token on the device, the
 * token is checked with the server and exchanged for this app's token.
 */
public class UnionLoginHelper {

    public interface TokenCallback {
        /** The app's login token, or null when union login gave none. */
        void onToken(String token);
    }

    /** A sibling app's token is on the device. */
    public static boolean isEnabled() {
        return LoginUnionUtils.isLoginCacheExist();
    }

    public void start(final Activity activity, final TokenCallback callback) {
        Object request = LoginUnionUtils.doCheckCacheAndShowDialog(activity, decryptzyb -> {
            if (decryptzyb == null) {
                callback.onToken(null);
            } else {
                LoginUnionUtils.doLoginByCache(activity, decryptzyb, callback::onToken);
            }
        });
        if (request == null) {
            callback.onToken(null);
        }
    }
}
