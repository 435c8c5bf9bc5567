/*
 * Holds plugin handles that want an activity result and delivers one result to each queued entry,
 * emptying the list. addPlugin queues a handle only when shouldOnActivityResult is true,
 * removeAndOnActivityResult drains in insertion order, and release discards entries without
 * calling them. Each method first lets PatchProxy run a Robust patch and returns early when one
 * handles the call.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PluginActivityResultProxy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PluginActivityResultProxy build() {
        // Static call, so the target is null and the static flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13242, new Class[0], PluginActivityResultProxy.class);
        if (result.isSupported) {
            return (PluginActivityResultProxy) result.result;
        }
        return new PluginActivityResultProxy();
    }

    private final List<PluginHandle> activePlugins = new ArrayList<>();

    public synchronized void removeAndOnActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13243, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        while (activePlugins.size() > 0) {
            // Removing before calling means a handle that throws is already out, while later
            // entries stay queued.
            PluginHandle oldPlugin = activePlugins.remove(0);
            oldPlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public synchronized void addPlugin(PluginHandle plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 13244, new Class[]{PluginHandle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null handles are ignored rather than queued.
        if (plugin == null) return;
        if (plugin.shouldOnActivityResult()) activePlugins.add(plugin);
    }

    public synchronized void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activePlugins.clear();
    }
}
