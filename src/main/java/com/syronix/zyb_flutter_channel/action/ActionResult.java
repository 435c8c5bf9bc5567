package com.syronix.zyb_flutter_channel.action;

/**
 * description: 结果回调类
 */
public interface ActionResult {

    /**
     * 回调布尔结果
     */
    void replyBoolean(boolean result);

    /**
     * 回调字符串结果
     */
    void onResult(String result);
}
