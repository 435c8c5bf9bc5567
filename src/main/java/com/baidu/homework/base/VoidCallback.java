/*
 * Callback run with no arguments and no result value.
 */
package com.baidu.homework.base;

public interface VoidCallback {
    void run();
}
