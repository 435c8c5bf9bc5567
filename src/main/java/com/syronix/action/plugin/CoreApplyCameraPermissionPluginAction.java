/*
 * The class is abstract and adds no code: its constructor only passes the PluginCall up to
 * CoreApplyPermissionPluginAction's constructor.
 */
package com.syronix.action.plugin;

import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Asks for the Camera permission for the page; CorePlugin turns the answer into its result.
 */
public abstract class CoreApplyCameraPermissionPluginAction extends CoreApplyPermissionPluginAction {

    public CoreApplyCameraPermissionPluginAction(PluginCall pluginCall) {
        super(pluginCall);
    }
}
