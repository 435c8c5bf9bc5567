/*
 * Receives Robust's notifications while patches are loaded: the patch list was fetched, one patch
 * was fetched or applied, and log and exception notices. Each callback passes a description to
 * HotfixUtil.L.e under the same tag. onPatchApplied does more: it also sends a stat event, deletes
 * the patch file when applying failed, and can show a success or failure toast. The showToast flag
 * is set at construction and is the only instance state. Every method first offers itself to
 * PatchProxy, so a loaded patch can replace its body.
 */
package com.syronix.patch;

import com.baidu.homework.livecommon.event.LiveLogEvents;
import com.baidu.homework.livecommon.event.StatUtils;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustCallBack;
import com.syronix.hotfix.HotfixUtil;

import java.io.File;
import java.util.List;

public class PatchCallback implements RobustCallBack {
    /**
     * Robust sets this when a loaded patch covers this class; while it is null, PatchProxy.proxy
     * reports unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Governs only the toasts in onPatchApplied; the stat event and the file deletion happen
     * either way.
     */
    private boolean showToast;

    public PatchCallback(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        // If a patch takes over this method, the body below is skipped; the two booleans travel
        // boxed as bytes, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Byte(isNet ? (byte) 1 : (byte) 0), patches}, this, changeQuickRedirect, false, 14740, new Class[]{Boolean.TYPE, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("RobustCallBackSample", "onPatchListFetched result: " + result + ",isNet: " + isNet);
        // patches must be non-null here; an empty list produces only the summary message above.
        for (Patch patch : patches) {
            HotfixUtil.L.e("RobustCallBackSample", "onPatchListFetched patch: " + patch.getName());
        }
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Byte(isNet ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 14741, new Class[]{Boolean.TYPE, Boolean.TYPE, Patch.class}, Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("RobustCallBackSample", "onPatchFetched result: " + result + ", isNet: " + isNet + ",patch: " + patch.getName());
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 14742, new Class[]{Boolean.TYPE, Patch.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null patch ends the call before the stat event, so nothing is deleted or toasted.
        if (patch == null) {
            HotfixUtil.L.e("RobustCallBackSample", "onPatchApplied result patch null");
            return;
        }
        HotfixUtil.L.e("RobustCallBackSample", "onPatchApplied result: " + result + ",patch: " + patch.getName());
        // Sent on both outcomes, with result carried as the string "true" or "false" next to the
        // patch path and name.
        StatUtils.sendStat(LiveLogEvents.hotfixApplySuccess, true, new String[]{"patchPath", patch.getLocalPath(), "version", patch.getName(), "result", "" + result});
        if (result) {
            if (showToast) {
                ToastUtils.showToast("应用补丁成功");
            }
        } else {
            // 应用失败，删除补丁文件
            File patchFile = new File(patch.getLocalPath());
            // The exists check keeps a missing file from being an error, and the delete's return
            // value is ignored; once the file is gone, PatchFetcher.ensurePatchExist returns false
            // for this path.
            if (patchFile.exists()) {
                patchFile.delete();
            }

            if (showToast) {
                ToastUtils.showToast("应用补丁失败");
            }
        }
    }

    @Override
    public void logNotify(String log, String where) {
        if (PatchProxy.proxy(new Object[]{log, where}, this, changeQuickRedirect, false, 14743, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("RobustCallBackSample", "logNotify log: " + log + ",where" + where);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        if (PatchProxy.proxy(new Object[]{throwable, where}, this, changeQuickRedirect, false, 14744, new Class[]{Throwable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("RobustCallBackSample", "exceptionNotify where: " + where, throwable);
    }
}
