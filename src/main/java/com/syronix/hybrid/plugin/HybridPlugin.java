package com.syronix.hybrid.plugin;

/**
 * Base of the plugins annotated with NativePlugin; their PluginAction methods take
 * (PluginCall, Param, ResultCallback&lt;Result&gt;).
 */
public class HybridPlugin extends Plugin {
}
