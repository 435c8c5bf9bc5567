package com.syronix.action.plugin;

/**
 * Base of the core plugin's permission actions.
 */
public abstract class AbsPermissionPluginAction extends AbsPluginAction {
}
