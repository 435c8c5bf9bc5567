/*
 * The work happens in run, so it leaves the caller's thread only when start is called. For each
 * patch, run checks existence, then verification, then applies it, so a patch that fails one step
 * never reaches the next. apply loads the patch file in a DexClassLoader and writes into static
 * fields of classes loaded by the app's own loader.
 */
package com.syronix.patch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.lang.reflect.Field;
import java.util.List;

import dalvik.system.DexClassLoader;

/**
 * Applies hot patches on a thread of its own: the fetcher lists them and vouches for each file,
 * the patch's PatchesInfo class names the classes it replaces, and each patched class gets the
 * patch's ChangeQuickRedirect in its changeQuickRedirect field, so PatchProxy hands its methods
 * over. Every step is reported to the callback.
 */
public class PatchLoader extends Thread {
    private final Context context;
    private final PatchFetcher manipulate;
    private final RobustCallBack callBack;

    public PatchLoader(Context context, PatchFetcher manipulate, RobustCallBack callBack) {
        // Only the application context is kept, so a long run doesn't hold an activity.
        this.context = context.getApplicationContext();
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = manipulate.fetchPatchList(context);
        } catch (Throwable e) {
            // A failing fetch ends the run without onPatchListFetched being called.
            callBack.exceptionNotify(e, "fetchPatchList");
            return;
        }
        // A null list is reported as a failed fetch and ends the run; an empty list is a success
        // with nothing to apply.
        callBack.onPatchListFetched(patches != null, false, patches);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            boolean exists = manipulate.ensurePatchExist(patch);
            callBack.onPatchFetched(exists, false, patch);
            if (!exists) {
                continue;
            }
            if (!manipulate.verifyPatch(context, patch)) {
                callBack.logNotify("verifyPatch failed: " + patch.getName(), "PatchLoader.run");
                callBack.onPatchApplied(false, patch);
                continue;
            }
            callBack.onPatchApplied(apply(patch), patch);
        }
    }

    private boolean apply(Patch patch) {
        try {
            // The cache directory receives the optimized dex, and the app's loader is the parent,
            // so patch classes can reference app classes.
            ClassLoader loader = new DexClassLoader(patch.getLocalPath(), context.getCacheDir().getAbsolutePath(),
                    null, PatchLoader.class.getClassLoader());
            Object patchesInfo = loader.loadClass(patch.getPatchesInfoImplClassFullName()).newInstance();
            List<?> infos = (List<?>) patchesInfo.getClass().getMethod("getPatchedClassesInfo").invoke(patchesInfo);
            if (infos == null || infos.isEmpty()) {
                return false;
            }
            for (Object info : infos) {
                String patchedClassName = (String) info.getClass().getField("patchedClassName").get(info);
                String patchClassName = (String) info.getClass().getField("patchClassName").get(info);
                // Patched classes come from the app's loader, not the patch's, since that is where
                // the running code lives.
                Class<?> patchedClass = PatchLoader.class.getClassLoader().loadClass(patchedClassName);
                Field redirect = patchedClass.getDeclaredField("changeQuickRedirect");
                redirect.setAccessible(true);
                // A null receiver sets the static field; classes redirected before a later failure
                // in this loop stay redirected.
                redirect.set(null, (ChangeQuickRedirect) loader.loadClass(patchClassName).newInstance());
            }
            return true;
        } catch (Throwable e) {
            callBack.exceptionNotify(e, "PatchLoader.apply");
            return false;
        }
    }
}
