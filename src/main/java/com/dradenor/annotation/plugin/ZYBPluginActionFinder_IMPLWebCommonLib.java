/*
 * Maps action names from a hybrid web layer to the fully qualified class name of the plugin that
 * handles them, answering lookups through the IPluginFinder interface. The constructor fills a
 * static map whose keys are a "core_" prefix plus an action name, and every key points to the same
 * CorePlugin class. findPlugin first offers the call to Robust's PatchProxy, which can supply a
 * replacement result, and otherwise reads that map.
 */
package com.dradenor.annotation.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

public final class ZYBPluginActionFinder_IMPLWebCommonLib implements IPluginFinder {
    private static final String ALLOW_MULTI_STR = "core,false;";
    /**
     * Robust hot-patch hook; while it is null, PatchProxy reports no support and the normal code
     * path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares one table; only the constructor writes it, and building
     * another instance re-puts the same keys, overwriting values without adding entries.
     */
    private static final HashMap<String, String> actionCaches = new HashMap<>();

    public ZYBPluginActionFinder_IMPLWebCommonLib() {
        actionCaches.put("core_fetchImg", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_FIRE", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyStoragePermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showDialog", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkCameraPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_getUrl", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_downloader", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_storage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_isAppInstalled", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_windowConfig", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_removeLoading", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkRecordAudioPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_isLogin", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openWxApplet", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_copyToClipboard", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showDebuger", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_exit", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_netStatus", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_removeStorage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_getStorage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyCameraPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_httpRequest", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyRecordAudioPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openBrowser", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_audioDisplay", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_share", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openUrl", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_commonData", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_dial", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkStoragePermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openWindow", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showImgBrowser", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_login", "com.syronix.hybrid.plugin.impl.CorePlugin");
    }

    @Override
    public String findPlugin(String action) {
        // If a patch is installed for this method, isSupported is true and the patched value is
        // returned instead of the map lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 15471, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Exact, case-sensitive key match: "core_share" yields
        // "com.syronix.hybrid.plugin.impl.CorePlugin", while "share" or "core_Share" yields null,
        // as does a null action.
        return actionCaches.get(action);
    }
}
