/*
 * Enumerates pay outcomes, each carrying a numeric position and a text label; getPaySource turns a
 * position back into its constant and falls back to PAY_FAIL.
 */
package com.syronix.pay.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 支付结果状态
 *
 */

public enum PayResultStatus {
    PAY_SUCCESS(0, ""), //支付单 支付成功
    PAY_FAIL(1, ""), //支付失败
    PAY_CANCEL(2, ""), //支付取消
    PAY_NOT_SUPPORT_PAT(4, ""),
    PAY_EMPTY_PARAM(5, "支付参数为空"), //支付参数为空
    PAY_FAIL_PARAM(6, ""),  //支付参数错误
    PAY_FAIL_CLIENT_NO_SUPPORT_API(7, "第三方sdk不支持支付api"),
    PAY_FAIL_CLIENT_NO_INSTALL(8, "第三方客户端未安装"),
    PAY_FAIL_SCHEME_IS_EMPTY(10, ""),
    PAY_FAIL_LOW_VERSION(11, "客户端版本太低"),
    PAY_FAIL_NET(12, ""),
    PAY_JD_NOTHING(13, ""), //京东
    /**
     * Its text is overwritten by parseAlipayResult with the response's sub_code each time that
     * parser produces this status.
     */
    PAY_ZFB_PUNISHED(40006, "isv.app-api-punished"), //支付宝处罚
    ;

public static ChangeQuickRedirect changeQuickRedirect;
	
    private int pos;
    private String text;

    private PayResultStatus(int pos, String text) {
        this.pos = pos;
        this.text = text;
    }

    public int getPos() {
        return pos;
    }

    public String getText() {
        return text;
    }

    /**
     * Enum constants are single shared instances, so a change here is seen by every holder of that
     * constant for the rest of the process.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Rebuilds a position map on every call and looks the value up, e.g. 40006 gives
     * PAY_ZFB_PUNISHED while 3 or 9, used by no constant, give PAY_FAIL.
     */
    public static PayResultStatus getPaySource(int pos) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{pos}, null, changeQuickRedirect,true,14066,new Class[]{int.class},PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        HashMap<Integer, PayResultStatus> posMap = new HashMap<Integer, PayResultStatus>();
        for (PayResultStatus obj : PayResultStatus.values()) {
            posMap.put(obj.getPos(), obj);
        }
        if (posMap.containsKey(pos)) {
            return posMap.get(pos);
        }
        return PAY_FAIL;
    }
}
