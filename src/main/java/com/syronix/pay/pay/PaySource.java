/*
 * Lists the order sources a payment can come from, each with a position and a label used in
 * reports; getPaySource maps a position back, falling back to PAY_DEFAULT.
 */
package com.syronix.pay.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 支付来源
 *
 */

public enum PaySource {
    /**
     * Doubles as the fallback for unknown positions, and its empty label is what reports carry
     * then.
     */
    PAY_DEFAULT(-1, ""), //无
    PAY_ACTIVATE_PLAN(0, ""),
    PAY_SINGLE_ORDER(1, ""), //单次支付
    PAY_MONTH(4, ""),
    PAY_RENEWALS(5, ""),
    PAY_TUTOR_FIRST_ORDER(6, ""),
    PAY_TUTOR_TIMES_ORDER(7, ""),
    PAY_COMPOSITION_GAME(8, "作文大赛出书订单"),
    ;

public static ChangeQuickRedirect changeQuickRedirect;
	
    private int pos;
    private String text;

    private PaySource(int pos, String text) {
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
     * Builds a fresh map on every call, e.g. 8 gives PAY_COMPOSITION_GAME while 2 or 3, used by no
     * constant, give PAY_DEFAULT.
     */
    public static PaySource getPaySource(int pos) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{pos}, null, changeQuickRedirect,true,14069,new Class[]{int.class},PaySource.class); if (proxyResult.isSupported) { return (PaySource) proxyResult.result; } 
        HashMap<Integer, PaySource> posMap = new HashMap<Integer, PaySource>();
        for (PaySource obj : PaySource.values()) {
            posMap.put(obj.getPos(), obj);
        }
        if (posMap.containsKey(pos)) {
            return posMap.get(pos);
        }
        return PAY_DEFAULT;
    }
}
