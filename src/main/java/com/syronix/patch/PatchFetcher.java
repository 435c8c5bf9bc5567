/*
 * Supplies Robust with exactly one patch, described by the path and name given to the constructor.
 * fetchPatchList wraps that patch in a one-element list. verifyPatch accepts any patch.
 * ensurePatchExist reports whether the patch file is on disk.
 */
package com.syronix.patch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatchFetcher extends PatchManipulate {
    public static ChangeQuickRedirect changeQuickRedirect;
    String localPath;
    String patchName;

    public PatchFetcher(String localPath, String patchName) {
        this.localPath = localPath;
        this.patchName = patchName;
    }

    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14737, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Patch>) proxyResult.result;
        }
        // Name and path are used as given, with no check, so a missing file only shows up when
        // ensurePatchExist is called.
        Patch patch = new Patch();
        patch.setName(patchName);
        patch.setLocalPath(localPath);
        // Fixed name of the class Robust loads from the patch to learn which classes it patches.
        patch.setPatchesInfoImplClassFullName("com.baidu.homework.patch.PatchesInfoImpl");

        List<Patch> patches = new ArrayList<Patch>();
        patches.add(patch);

        return patches;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        return true;
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{patch}, this, changeQuickRedirect, false, 14739, new Class[]{Patch.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when a file exists at the patch's local path; PatchCallback deletes that file
        // after a failed apply.
        return new File(patch.getLocalPath()).exists();
    }
}
