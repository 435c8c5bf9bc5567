/*
 * A raw ResultCallback whose callback takes an Object, so the result arrives untyped and needs a
 * cast.
 */
package com.baidu.homework.base;

/**
 * Receives the result of an account API call (ApiCore's phone check, token, appeal calls): the
 * ResultCallback that ApiCore takes, under the account screens' name.
 */
@SuppressWarnings("rawtypes")
public interface ApiCallback extends ResultCallback {
    void callback(Object result);
}
