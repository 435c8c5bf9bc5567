/*
 * Callback contract for one share attempt, reporting start, success, cancel, or failure with an
 * error code and message, each tagged with the Channel used.
 */
package com.baidu.homework.livecommon.util;

import com.meituan.robust.ChangeQuickRedirect;

public interface ShareListener {

    enum Channel {
        QQ_FRIEND,
        QQ_CIRCLE,
        WEIXIN_FRIEND,
        WEIXIN_CIRCLE,
        WEIBO,
        QRCODE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    void onShareStart(Channel channel);

    void onShareSuccess(Channel channel);

    void onShareFailure(Channel channel, int errorCode, String errorMessage);

    void onShareCancel(Channel channel);
}
