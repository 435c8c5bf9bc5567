package com.baidu.homework.base;

/**
 * Receives the result of an account API call (ApiCore's phone check, token, appeal calls).
 */
public interface ApiCallback {
    void callback(Object result);
}
