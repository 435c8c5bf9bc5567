/*
 * Process-wide static holders for pay settings: the app id with its derived callback scheme, an
 * order tag and trade info.
 */
package com.syronix.pay.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支付相关配置
 *
 */

public class PayConfig {

public static ChangeQuickRedirect changeQuickRedirect;
	
    private static String orderTag = "";
    private static String appId = "";  //QQ钱包使用的appid
    /**
     * Placeholder value until setAppId runs.
     */
    private static String scheme = "qwalletYOUR_QQ_APP_ID";  //QQ支付执行scheme处理
    private static String tradeInfo = "";

    public static void setAppId(String id) {
		if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 14056, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		
        appId = id;
        // When the body runs, the scheme is rebuilt from the id, e.g. setAppId("123") gives
        // "qwallet123"; only this setter keeps the two in step.
        scheme = "qwallet" + id;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getScheme() {
        return scheme;
    }

    public static void setOrderTag(String tag) {
        orderTag = tag;
    }

    public static String getOrderTag() {
        return orderTag;
    }

    public static void setTradeInfo(String info) {
        tradeInfo = info;
    }

    public static String getTradeInfo() {
        return tradeInfo;
    }
}
