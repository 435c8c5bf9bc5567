/*
 * Base for components bound to a page lifecycle that clean up after themselves on destroy.
 * Teardown drops queued handler messages, detaches from the owner's lifecycle and, in debug builds
 * with the manager enabled, hands the component to a memory check service.
 */
package com.baidu.homework.livecommon.baseroom.component.service;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.baseroom.component.lifecycle.ComponentLifecycleObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IMemoryCheckService;

public abstract class AbsComponentService extends ComponentLifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Handler handler;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6621, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        // The handler is set by subclasses, if at all; null means there is nothing to clear.
        if (handler != null) {
            // 取消其他消息的发送，解开消息体持有的对象的强引用
            handler.removeCallbacksAndMessages(null);
        }

        final Lifecycle lifecycle = owner.getLifecycle();
        // Failures while detaching are printed and swallowed so the memory check still runs.
        try {
            lifecycle.removeObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (LiveCommonManager.isDebuggable() && LiveCommonManager.isEnabled()) {
                // A missing service gives null here; the resulting exception is caught below and
                // only printed.
                IMemoryCheckService iMemoryCheckService = ServiceManager.getInstance().getService(IMemoryCheckService.class);
                iMemoryCheckService.checkMemory(this, AbsComponentService.this.getClass().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
