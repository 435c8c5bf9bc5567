/*
 * Serves the IMvpLiveProcess interface by forwarding each call to the static YKPocess methods,
 * after a PatchProxy check that lets a loaded patch replace the call. init does nothing, and the
 * class keeps no state besides the patch hook.
 */
package com.dradenor.communication.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.in.mvp.IMvpLiveProcess;
import com.dradenor.communication.core.YKPocess;

public class MvpProcessServiceImpl implements IMvpLiveProcess {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLiveProcess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15801, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The answer comes straight from YKPocess, so it reflects whatever process this object
        // runs in.
        return YKPocess.isLiveProcess();
    }

    @Override
    public void startLiveProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        YKPocess.startLiveProcess();
    }

    @Override
    public void stopLiveProcess(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while
        // Boolean.TYPE describes the parameter.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15803, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            YKPocess.stopLiveProcess();
        } else {
            YKPocess.stopLiveProcess();
        }
    }

    @Override
    public void setIsOpenMulProcess(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15804, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        YKPocess.setIsOpenMulProcess(open);
    }
}
