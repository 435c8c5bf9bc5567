/*
 * Picks its flow once, when the helper is constructed, and forwards every call to it. jiGuangInit
 * stores the application context, which only clearPreLoginCache reads, so clearing before init
 * does nothing.
 */
package com.dradenor.approve;

import android.content.Context;

/**
 * 应用使用的一键登录入口, 流程由 TencentOneKeyLogin 完成 (按名称创建; 没有它时用不做事的
 * OneKeyLoginFlowAdapter); 有 SIM 卡时才使用一键登录
 */
public class JiguangLoginHelper {
    private static final String FLOW = "com.dradenor.approve.tencent.TencentOneKeyLogin";

    private final OneKeyLoginFlowInterface flow = createFlow();
    private Context context;

    private static OneKeyLoginFlowInterface createFlow() {
        try {
            return (OneKeyLoginFlowInterface) Class.forName(FLOW).newInstance();
        } catch (Exception e) {
            return new OneKeyLoginFlowAdapter();
        }
    }

    public void jiGuangInit(Context context, String appKey, JiguangRequestCallback callback) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held.
        this.context = context.getApplicationContext();
        flow.initSDKManager(this.context, appKey, callback);
    }

    public boolean isUseJiguangLogin(Context context) {
        return flow.haveSimCard(context);
    }

    public void preLogin(JiguangCallback callback) {
        flow.preGetPhoneInfo(callback);
    }

    public void loginAuth(Context context, JiguangCallback callback, String from) {
        flow.loginAuth(context, callback, from);
    }

    public void clearPreLoginCache() {
        if (context != null) {
            flow.clearGetPhoneInfoCache(context);
        }
    }
}
