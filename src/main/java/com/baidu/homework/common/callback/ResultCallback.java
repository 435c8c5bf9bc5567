/*
 * Single-method callback that reports an integer result code with a string.
 */
package com.baidu.homework.common.callback;

public interface ResultCallback {
    public void onResult(int resultCode, String resultStr);
}
