/*
 * Minimal plugin contract; HybridPluginManager calls load once for each instance it caches.
 */
package com.syronix.hybrid.plugin;

/**
 * A native plugin that pages reach by "name_action"; load runs once, when it is first used.
 */
public interface IPlugin {
    void load();
}
