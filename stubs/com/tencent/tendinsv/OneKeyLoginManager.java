/*
 * Stand-in for the Tencent carrier one-tap login SDK (a carrier sign-in service, not rebuilt): no
 * carrier gateway is reached from here, so init, the phone-number fetch and the token fetch answer
 * CODE_FAILED, and the operator is unknown. The SIM count is the phone's own SIM state.
 */
package com.tencent.tendinsv;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;

public class OneKeyLoginManager {
    public static final int CODE_FAILED = -1;
    private static final String NO_CARRIER = "{\"message\":\"no carrier network\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_FAILED, NO_CARRIER);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_FAILED, NO_CARRIER);
        }
    }

    public void loginAuth(LoginAuthListener listener) {
        if (listener != null) {
            listener.getLoginTokenStatus(CODE_FAILED, NO_CARRIER);
        }
    }

    public void clearScripCache(Context context) {
    }

    public String getOperatorType(Context context) {
        return "";
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeOutForPreLogin(int seconds) {
    }

    /**
     * Only the default SIM's state is read, so this gives 0 or 1, and a phone with two ready SIMs
     * still counts as 1. The SDK counts each SIM.
     */
    public int currentSimCounts(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }
}
