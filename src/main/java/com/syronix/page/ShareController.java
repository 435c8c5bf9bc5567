/*
 * Picks which kind of share a hybrid page should show from its params and hands it to a
 * ShareCallback, returning whether any share was available.
 */
package com.syronix.page;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.page.model.BaseHybridParamsInfo;

public class ShareController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ShareCallback shareCallback;

    /**
     * Each call to share invokes at most one of these, and none when share returns false.
     */
    public interface ShareCallback {
        void onShareInfo(BaseHybridParamsInfo.HybridShareInfo hybridShareInfo);
        void onNewShare(CoreShareWebAction.CommonShareBean shareBean);
        void onDefaultShare();
    }

    public ShareController(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Checks in priority order: the new share bean when enabled and present, then legacy
     * shareInfo, then the default share if isShowShare is set; returns false only when none
     * applies.
     */
    public boolean share(BaseHybridParamsInfo paramsInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsInfo}, this, changeQuickRedirect, false, 13684, new Class[]{BaseHybridParamsInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With isShowNewShare true but newShareBean null, the check falls through to shareInfo.
        if (paramsInfo.isShowNewShare && paramsInfo.newShareBean != null) {
            shareCallback.onNewShare(paramsInfo.newShareBean);
        } else if (paramsInfo.shareInfo != null) {
            shareCallback.onShareInfo(paramsInfo.shareInfo);
        } else if (paramsInfo.isShowShare) {
            shareCallback.onDefaultShare();
        } else {
            Log.w("HybridController", "no share installed!");
            return false;
        }
        return true;
    }
}
