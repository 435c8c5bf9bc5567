/*
 * Holds one global request parameter as a key and a typed value, which HwRequest and
 * DeviceParamsInput read through the getters.
 */
package com.baidu.homework.livecommon.request;

import com.meituan.robust.ChangeQuickRedirect;

public class ParamEntry<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    private T value;

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
