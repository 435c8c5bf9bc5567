/*
 * Stand-in for the Tencent carrier one-tap login SDK's GetPhoneInfoListener (see OneKeyLoginManager).
 */
package com.tencent.tendinsv.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
