/*
 * Variant of the apply-permission base that keeps the PluginCall and routes the missing-service
 * case to the call's own onActionNotFound instead of HybridActionManager. Reporting the result
 * code is still left abstract for subclasses.
 */
package com.syronix.action.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.plugin.call.PluginCall;

public abstract class CoreApplyPermissionPluginAction extends AbsApplyPermissionPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PluginCall mPluginCall;

    @Override
    public abstract void returnApplyCallback(int result);


    public CoreApplyPermissionPluginAction(PluginCall pluginCall) {
        super(pluginCall);
        this.mPluginCall = pluginCall;
    }

    @Override
    public void onActionNotFound(String exactAction) {
        if (PatchProxy.proxy(new Object[]{exactAction}, this, changeQuickRedirect, false, 9194, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the missing action through the stored call, so exactAction is not passed on.
        this.mPluginCall.onActionNotFound();
    }
}
