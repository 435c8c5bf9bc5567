package com.syronix.action.plugin;

/**
 * Base of the actions that only tell whether a permission is granted (1) or not (0).
 */
public abstract class AbsCheckPermissionPluginAction extends AbsPermissionPluginAction {
}
