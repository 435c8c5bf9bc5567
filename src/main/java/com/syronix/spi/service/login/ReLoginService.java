package com.syronix.spi.service.login;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新登录
 */
public interface ReLoginService {
    /**
     * Resolved by ServiceLoader to LoginService.
     */
    boolean isLogin();

    LiveUserInfo getUserInfo();

    void logout(boolean isShowLoginActivity);

    long getUid();

    boolean hasCachedUserInfo();

    String getToken();

    void saveToken(String zybuss);

    /**
     * The callback reports whether loading succeeded.
     */
    void requestUserInfo(ReLoginService.UserInfoCallback listener, boolean showError);

    /**
     * Unlike the login overloads, this one can throw JSONException.
     */
    void showReLoginDialog(Activity activity, JSONObject param, Object callback) throws JSONException;

    void login(Activity activity, int requestCode);

    void login(Context context);

    /**
     * Receives only whether loading succeeded.
     */
    public interface UserInfoCallback {
        void onCompleted(boolean success);
    }
}
