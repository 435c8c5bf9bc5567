/*
 * The class is abstract and adds no code of its own: its constructor only passes the PluginCall up
 * to CoreApplyPermissionPluginAction.
 */
package com.syronix.action.plugin;

import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Asks for the RecordAudio permission for the page; CorePlugin turns the answer into its result.
 */
public abstract class CoreApplyRecordAudioPermissionPluginAction extends CoreApplyPermissionPluginAction {

    public CoreApplyRecordAudioPermissionPluginAction(PluginCall pluginCall) {
        super(pluginCall);
    }
}
