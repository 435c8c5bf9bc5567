/*
 * The class is abstract and adds no code: its constructor only passes the PluginCall up to
 * CoreApplyPermissionPluginAction's constructor.
 */
package com.syronix.action.plugin;

import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Asks for the Storage permission for the page; CorePlugin turns the answer into its result.
 */
public abstract class CoreApplyStoragePermissionPluginAction extends CoreApplyPermissionPluginAction {

    public CoreApplyStoragePermissionPluginAction(PluginCall pluginCall) {
        super(pluginCall);
    }
}
