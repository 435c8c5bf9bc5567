/*
 * Runs one-tap login through the com.sdk.base SDK and exchanges the resulting access code for a
 * phone number through LFSuyanRequestManager. The constructor copies app id, key and secret from
 * UMCAccountInfo, and init passes key and secret to SDKManager. preLogin runs the SDK login and
 * stores an AuthInfo with the access code, "fakeMobile" value and expiry. login reuses that
 * AuthInfo while isLoginStatusOK holds and otherwise runs the SDK again; then requestLogin posts
 * the code with the account credentials. Results reach an LFResultListener as a code and text: 0
 * for success, 7 for SDK failures, 4 for account, exchange or network failures.
 */
package cn.welvarex.suyansdk.umc;

import android.content.Context;

import cn.welvarex.suyansdk.core.AuthInfo;
import cn.welvarex.suyansdk.core.LFNetworkCallback;
import cn.welvarex.suyansdk.core.LFResultListener;
import cn.welvarex.suyansdk.core.LFSuyanRequestManager;
import cn.welvarex.suyansdk.core.UMCAccountInfo;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中国联通移动端一键登录
 */
public class CUCCLoginAuth extends LoginAuth {
    /**
     * Holds the listener from the most recent login call; requestLogin and the login callbacks
     * report through it, so a second login before the first finishes redirects the first one's
     * results.
     */
    private LFResultListener mLoginListener;

    /**
     * With null accountInfo nothing is copied here, and requestLogin later reports 4 "mAccountInfo
     * is null".
     */
    public CUCCLoginAuth(Context context, UMCAccountInfo accountInfo) {
        super(context, accountInfo);

        if (mAccountInfo != null) {
            this.mAppId = mAccountInfo.getCucc_app_id();
            this.mAppKey = mAccountInfo.getCucc_app_key();
            this.mAppSecret = mAccountInfo.getCucc_app_secret();
        }
    }

    @Override
    public void init() {
        // Configures the SDK with key and secret and turns its debug output off.
        SDKManager.init(mContext, mAppKey, mAppSecret);
        SDKManager.setDebug(false);
        SDKManager.setUseCache(false); // 不使用缓存
    }

    @Override
    public void login(LFResultListener listener) {
        this.mLoginListener = listener;

        // Reuses the AuthInfo from preLogin or an earlier login only while isLoginStatusOK holds,
        // skipping the SDK step and going straight to the exchange.
        if (isLoginStatusOK()) {
            requestLogin();
        } else {
            // ToolUtils.clearCache runs before each fresh SDK login, as in preLogin.
            ToolUtils.clearCache(mContext);
            UiOauthManager.getInstance(mContext).login(30, new CallBack<Object>() {

                @Override
                public void onFailed(int result, int code, String msg, String traceId) {
                    // Fields are joined with no separator: result 1, code 2, msg "x", traceId "t"
                    // give "code:1status:2msg:xseq:t".
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append("code:").append(result);
                    textBuilder.append("status:").append(code);
                    textBuilder.append("msg:").append(msg);
                    textBuilder.append("seq:").append(traceId);

                    if (mLoginListener != null) {
                        mLoginListener.onResult(7, textBuilder.toString());
                    }
                }

                @Override
                public void onSuccess(int result, String msg, int code, Object response, String traceId) {
                    // A success callback with a nonzero result is still a failure, reported as 7
                    // with the response text when there is one.
                    if (result != 0) {
                        StringBuilder textBuilder = new StringBuilder();
                        textBuilder.append("code:").append(result);
                        textBuilder.append("status:").append(code);
                        textBuilder.append("msg:").append(msg);
                        if (response != null) {
                            textBuilder.append("response:").append(response.toString());
                        }
                        textBuilder.append("seq:").append(traceId);

                        if (mLoginListener != null) {
                            mLoginListener.onResult(7, textBuilder.toString());
                        }

                        return;
                    }

                    if (response == null) {
                        StringBuilder textBuilder = new StringBuilder();
                        textBuilder.append("code:").append(result);
                        textBuilder.append("status:").append(code);
                        textBuilder.append("msg:").append(msg);
                        textBuilder.append("response:").append("response is null");
                        textBuilder.append("seq:").append(traceId);

                        listener.onResult(7, textBuilder.toString());
                        return;
                    }

                    // Missing keys give "" from optString; unparsable JSON leaves both null after
                    // the stack trace, and the exchange still runs with those values.
                    String accessCode = null;
                    String fakeNumber = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        accessCode = jsonObject.optString("accessCode");
                        fakeNumber = jsonObject.optString("fakeMobile");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Replaces any earlier AuthInfo; this is what requestLogin sends.
                    mAuthInfo = new AuthInfo();
                    mAuthInfo.setFakeNumber(fakeNumber);
                    mAuthInfo.setAccessCode(accessCode);
                    mAuthInfo.setMobileServiceType(2);

                    requestLogin();
                }
            });
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void preLogin(final LFResultListener listener) {
        ToolUtils.clearCache(mContext);
        UiOauthManager.getInstance(mContext).login(30, new CallBack<Object>() {

            @Override
            public void onFailed(int result, int code, String msg, String traceId) {
                StringBuilder textBuilder = new StringBuilder();
                textBuilder.append("code:").append(result);
                textBuilder.append("status:").append(code);
                textBuilder.append("msg:").append(msg);
                textBuilder.append("seq:").append(traceId);

                listener.onResult(7, textBuilder.toString());
            }

            @Override
            public void onSuccess(int result, String msg, int code, Object response, String traceId) {
                if (result != 0) {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append("code:").append(result);
                    textBuilder.append("status:").append(code);
                    textBuilder.append("msg:").append(msg);
                    if (response != null) {
                        textBuilder.append("response:").append(response.toString());
                    }
                    textBuilder.append("seq:").append(traceId);

                    listener.onResult(7, textBuilder.toString());
                    return;
                }

                if (response == null) {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append("code:").append(result);
                    textBuilder.append("status:").append(code);
                    textBuilder.append("msg:").append(msg);
                    textBuilder.append("response:").append("response is null");
                    textBuilder.append("seq:").append(traceId);

                    listener.onResult(7, textBuilder.toString());
                    return;
                }

                String accessCode = null;
                String fakeNumber = null;
                long exp = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    accessCode = jsonObject.optString("accessCode");
                    fakeNumber = jsonObject.optString("fakeMobile");
                    // exp becomes the timestamp that isLoginStatusOK compares with
                    // currentTimeMillis; a missing or non-numeric "exp" gives 0.
                    exp = jsonObject.optLong("exp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mAuthInfo = new AuthInfo();
                mAuthInfo.setFakeNumber(fakeNumber);
                mAuthInfo.setAccessCode(accessCode);
                mAuthInfo.setMobileServiceType(2);
                mAuthInfo.setTimeStamp(exp);

                // The listener gets AuthInfo's toString text, not the raw SDK response.
                listener.onResult(0, mAuthInfo.toString());
            }
        });
    }

    /**
     * False with no AuthInfo. Otherwise true only when the stored timestamp is at or after the
     * current time in milliseconds. With a timestamp 5000 ms ahead the difference is -5000, so it
     * is reused; once the clock passes it, or with timestamp 0, the SDK runs again.
     */
    private boolean isLoginStatusOK() {
        if (mAuthInfo == null) {
            return false;
        }

        if (System.currentTimeMillis() - mAuthInfo.getTimeStamp() <= 0) {
            return true;
        }

        return false;
    }

    /**
     * Both account and auth info must be present; if either is missing, 4 is reported and no
     * request is sent.
     */
    private void requestLogin() {
        if (mAccountInfo == null) {
            if (mLoginListener != null) {
                mLoginListener.onResult(4, "mAccountInfo is null");
            }
            return;
        }

        if (mAuthInfo == null) {
            if (mLoginListener != null) {
                mLoginListener.onResult(4, "mAuthInfo is null");
            }
            return;
        }

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("name", mAccountInfo.getName());
        params.put("app_name", getPackageName(mContext));
        params.put("app_key", mAccountInfo.getCucc_app_key());
        params.put("app_secret", mAccountInfo.getCucc_app_secret());
        params.put("app_md5", mAccountInfo.getCucc_app_md5());
        // The access code goes out as "token", alongside the account name, package name and the
        // account's app key, secret and md5.
        params.put("token", mAuthInfo.getAccessCode());
        params.put("type", 2);
        params.put("app_type", 1);

        LFSuyanRequestManager.getPhoneAndToken(params, new LFNetworkCallback() {
            @Override
            public void completed(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    String code = object.optString("code");
                    String data = object.optString("data");

                    // Only code "0000" counts as success, and the listener gets the "data" field
                    // as text. Any other code, including a missing one ("" from optString), sends
                    // the whole response body with 4.
                    if ("0000".equals(code)) {
                        mLoginListener.onResult(0, data);
                    } else {
                        mLoginListener.onResult(4, string);
                    }
                } catch (JSONException e) {
                    // A response body that is not JSON is reported as 4 with a fixed message.
                    mLoginListener.onResult(4, "手机号置换 解析异常");
                }
            }

            @Override
            public void failed(int httpStatusCode, String error) {
                // Network and HTTP failures also map to 4, with the status and error folded into
                // the text.
                String errorMsg = "网络错误  [httpStatusCode" + httpStatusCode + "   error:" + error + "]";
                mLoginListener.onResult(4, errorMsg);
            }
        });
    }
}
