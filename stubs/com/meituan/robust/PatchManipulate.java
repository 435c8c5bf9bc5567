/*
 * Stand-in for Meituan Robust's PatchManipulate (not served on Maven Central): what the app tells
 * the patch loader, which patches there are, whether one is sound and whether its file is there.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
