/*
 * Binder stub serving IProcessService calls: an empty or null method id is logged and answered
 * with an empty Bundle or nothing, and any other id is passed to this instance's own
 * MethodInvoker.
 */
package com.dradenor.communication.core.connect;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dradenor.communication.IProcessService;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.MethodInvoker;

public class LiveServiceStub extends IProcessService.Stub {

    private static final String TAG = "YKProcess_stub";

    private MethodInvoker mInvoker = new MethodInvoker();

    @Override
    public Bundle transfer(String methodId, Bundle args) throws RemoteException {

        if (TextUtils.isEmpty(methodId)) {
            YKPocess.L.e(TAG, "transfer1 call illegal ");
            return new Bundle();
        }

        return mInvoker.transfer(methodId, args);
    }

    @Override
    public void check(String methodId) throws RemoteException {

        if (TextUtils.isEmpty(methodId)) {
            YKPocess.L.e(TAG, "check call empty ");
            return;
        }

        // Empty ids return silently above, so this layer never throws for them.
        mInvoker.check(methodId);
    }

}
