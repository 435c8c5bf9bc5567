/*
 * Supplies the app side of push registration: a start hook, alias affixes and the channel id as a
 * long.
 */
package com.homework.lib_techain_push;

/**
 * 应用为推送注册提供的信息: 别名的前后缀, 绑定 token 时上报的渠道, 注册开始的通知
 */
public interface PushCallback {
    void onRegisterStart();

    String getAliasPrefix();

    String getAliasSuffix();

    long getChannelId();
}
