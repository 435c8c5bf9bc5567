/*
 * Stand-in for the Tencent carrier one-tap login SDK's InitListener (see OneKeyLoginManager).
 */
package com.tencent.tendinsv.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
