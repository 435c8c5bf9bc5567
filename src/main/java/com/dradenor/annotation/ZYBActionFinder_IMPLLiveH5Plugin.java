/*
 * Keeps its own static name-to-class-name map, filled by the constructor. findAction answers
 * through the PatchProxy hook first and the map second, with the same exact-match lookup as the
 * common finder.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Action finder for the H5 plugin actions in com.syronix.plugin.action. It follows the same
 * contract as the common finder: it gives the class name for an action name, or null when none
 * matches.
 */
public final class ZYBActionFinder_IMPLLiveH5Plugin implements WebActionContainer.IActionFinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Separate from the common finder's map, so a name registered there is not found here, and the
     * reverse.
     */
    private final static HashMap<String, String> annoCaches = new HashMap<String, String>();
    public ZYBActionFinder_IMPLLiveH5Plugin() {
        annoCaches.put("canClickableWholeH5Page", "com.syronix.plugin.action.CanClickaleWholeH5PageAction");
        annoCaches.put("pageLoadingComplete", "com.syronix.plugin.action.PageLoadingCompleteAction");
        annoCaches.put("disableWebScroll", "com.syronix.plugin.action.DisableWebScrollAction");
        annoCaches.put("getStorageValue", "com.syronix.plugin.action.GetStorageValueAction");
        annoCaches.put("webExit", "com.syronix.plugin.action.WebExitAction");
        annoCaches.put("changeH5PlugLevel", "com.syronix.plugin.action.ChangeH5PlugLevelAction");
        annoCaches.put("resizeH5PlugFrame", "com.syronix.plugin.action.ResizeH5PlugFrameAction");
        annoCaches.put("storage", "com.syronix.plugin.action.StorageAction");
        annoCaches.put("requestDataFromNative", "com.syronix.plugin.action.RequestDataFromNativeAction");
    }

    @Override
    public String findAction(String actionName) {
        // Only the numeric argument differs from the common finder's call. When a patch supports
        // this method, its result replaces the map lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 15469,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: "storage" yields the StorageAction class name, while "Storage" or "startAudio"
        // yields null.
        return annoCaches.get(actionName);
    }
}
