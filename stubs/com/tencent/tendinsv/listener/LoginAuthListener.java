/*
 * Stand-in for the Tencent carrier one-tap login SDK's LoginAuthListener (see OneKeyLoginManager).
 */
package com.tencent.tendinsv.listener;

public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
