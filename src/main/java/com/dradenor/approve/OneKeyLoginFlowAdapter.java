/*
 * Gives every OneKeyLoginFlowInterface method a do-nothing or fixed-value body, so no callback
 * passed to it is ever invoked.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;

public class OneKeyLoginFlowAdapter implements OneKeyLoginFlowInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void clearGetPhoneInfoCache(Context context) {
    }

    @Override
    public int getOperatorType(Context context) {
        // Always reports operator type 0, whatever the context.
        return 0;
    }

    @Override
    public boolean haveSimCard(Context context) {
        // Always reports that a SIM card is present.
        return true;
    }

    /**
     * Ignores appKey and never calls jiguangRequestCallback.
     */
    @Override
    public void initSDKManager(Context context, String appKey, JiguangRequestCallback jiguangRequestCallback) {
    }

    /**
     * Never calls jiguangCallback, so a caller waiting for a login result gets none.
     */
    @Override
    public void loginAuth(Context context, JiguangCallback jiguangCallback, String from) {
    }

    @Override
    public void preGetPhoneInfo(JiguangCallback jiguangCallback) {
    }

    @Override
    public void preGetToken(JiguangCallback jiguangCallback) {
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void setTimeOutForPreLogin(int timeout) {
    }

    @Override
    public void thirdAccountRegister(Context context, String thirdId, String avatar, String nickname, Sex sex, JiguangBindCallback jiguangBindCallback) {
    }

    @Override
    public void userBindOneKeyPhone(Context context, JiguangBindCallback jiguangBindCallback) {
    }
}
