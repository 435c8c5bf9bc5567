/*
 * Runs the union-login check for one screen and reports a token or null through a single callback,
 * which goes silent after release.
 */
package com.baidu.homework.activity.user.newpassport.util;

import android.app.Activity;

import com.android.volley.Request;
import com.baidu.homework.zybloginunion.LoginUnionUtils;

/**
 * Union login on a login screen: when a sibling app left its login token on the device, the
 * token is checked with the server and exchanged for this app's token.
 */
public class UnionLoginHelper {
    /**
     * The check's request, kept so that release can cancel it.
     */
    private Request<?> request;
    private boolean released;

    public interface TokenCallback {
        /** The app's login token, or null when union login gave none. */
        void onToken(String token);
    }

    /** A sibling app's token is on the device. */
    public static boolean isEnabled() {
        return LoginUnionUtils.isLoginCacheExist();
    }

    public void start(final Activity activity, final TokenCallback callback) {
        // The first step checks the cached login and may show a dialog. A non-null decryptzyb is
        // then exchanged for this app's token by doLoginByCache.
        request = LoginUnionUtils.doCheckCacheAndShowDialog(activity, decryptzyb -> {
            if (released) {
                return;
            }
            if (decryptzyb == null) {
                callback.onToken(null);
            } else {
                LoginUnionUtils.doLoginByCache(activity, decryptzyb, token -> {
                    if (!released) {
                        callback.onToken(token);
                    }
                });
            }
        });
        // No request means no check was started, so the caller hears null at once.
        if (request == null) {
            callback.onToken(null);
        }
    }

    /** The screen is gone: the check still running is cancelled and its answer dropped. */
    public void release() {
        released = true;
        if (request != null) {
            // Only the check request is cancelled. An exchange already under way finishes, but the
            // released flag drops its token.
            request.cancel();
        }
    }
}
