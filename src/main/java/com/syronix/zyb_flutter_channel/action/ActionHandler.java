package com.syronix.zyb_flutter_channel.action;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 接口委托类
 */
public interface ActionHandler {
    /**
     * 定义是否异步执行接口
     */
    boolean isAsync();

    /**
     * 接口执行的具体实现
     *
     * @param activity 接口执行时的Activity上下文
     * @param params   传入的参数
     * @param result   接口执行结果
     */
    void onAction(Activity activity, JSONObject params, ActionResult result) throws JSONException;
}
