/*
 * Lists the Did result codes, each with a fixed integer that getErr returns: -1, 0 or 1.
 */
package com.baidu.device;

/**
 * Did错误码
 */
public enum DidErr {
    err_unknown(-1),                        // 未知错误
    success(0),                             // 成功
    err_net(1);                             // 网络问题


    private final int err;

    DidErr(int err) {
        this.err = err;
    }

    public final int getErr() {
        return err;
    }
}
