package com.syronix.spi.service.session;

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
     * Resolved by ServiceLoader to LoginService; the callback reports the outcome.
     */
    void load(ReLoginService.LoadCallback callback, boolean force);

    boolean isReady();

    LiveUserInfo getUserInfo();

    void setToken(String token);

    void setLoggedIn(boolean loggedIn);

    long getSessionTime();

    boolean isExpired();

    String getSessionId();

    void init(Context context);

    void openPage(Activity activity, int requestCode);

    /**
     * Unlike the requestCode overload, this one can throw JSONException.
     */
    void openPage(Activity activity, JSONObject params, Object extra) throws JSONException;

    /**
     * Receives only whether loading succeeded.
     */
    public interface LoadCallback {
        void onCompleted(boolean success);
    }
}
