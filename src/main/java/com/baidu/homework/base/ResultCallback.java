/*
 * Callback that receives one result of the generic type ResultType.
 */
package com.baidu.homework.base;

public interface ResultCallback<ResultType> {
    void callback(ResultType result);
}
