/*
 * Callback contract that receives a single integer result code.
 */
package com.baidu.homework.router.service.spi;

public interface ResultCallback {
    void onResult(int code);
}
