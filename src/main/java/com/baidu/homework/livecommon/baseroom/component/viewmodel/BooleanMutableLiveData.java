/*
 * Wraps LiveData so a read gives a plain boolean instead of null. getValue hands off to
 * getBooleanValue, which maps a stored null or false to false and a stored true to true. Each
 * method first asks PatchProxy whether a patched result is supported and returns that result
 * instead when it is.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BooleanMutableLiveData extends MutableLiveData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean getBooleanValue() {
        Boolean bool;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6642, new Class[0], Boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // super.getValue is used here because this class's own getValue calls back into this
        // method and would recurse.
        Boolean value = (Boolean) super.getValue();
        if (value == null || !value.booleanValue()) {
            bool = false;
        } else {
            bool = true;
        }
        return bool;
    }

    @Override
    public Object getValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6643, new Class[0], Object.class);
        return proxy.isSupported ? proxy.result : getBooleanValue();
    }
}
