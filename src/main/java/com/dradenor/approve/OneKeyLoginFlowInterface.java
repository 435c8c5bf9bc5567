/*
 * Each step reports through a callback rather than a return value: init through a code and
 * message; phone info, token and login through VerifyResult; binding and third-party registration
 * through JGOauthregisterStatus.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

/**
 * 运营商一键登录的流程: 初始化 SDK, 预取号, 取 token, 登录, 绑定手机, 三方账号注册
 */
public interface OneKeyLoginFlowInterface {
    void initSDKManager(Context context, String appKey, JiguangRequestCallback callback);

    void preGetPhoneInfo(JiguangCallback callback);

    void preGetToken(JiguangCallback callback);

    void loginAuth(Context context, JiguangCallback callback, String from);

    void userBindOneKeyPhone(Context context, JiguangBindCallback callback);

    void thirdAccountRegister(Context context, String thirdId, String avatar, String nickname, Sex sex,
                              JiguangBindCallback callback);

    void clearGetPhoneInfoCache(Context context);

    int getOperatorType(Context context);

    /**
     * JiguangLoginHelper.isUseJiguangLogin returns this unchanged.
     */
    boolean haveSimCard(Context context);

    void setDebug(boolean debug);

    void setTimeOutForPreLogin(int timeout);
}
