/*
 * Stand-in for Baidu Techain's callback (a push service, not rebuilt): the end or the error of a
 * call into the SDK.
 */
package com.baidu.techain.ac;

public abstract class Callback {
    public Object onEnd(Object... results) {
        return null;
    }

    public Object onError(Object... reasons) {
        return null;
    }
}
