/*
 * Runnable that calls upload on its uploader field. That field must be assigned before run
 * executes.
 */
package com.homework.lib_uba.function.uba.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UbaUploaderTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    UbaUploader uploader;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8994, new Class[0], void.class).isSupported) {
            return;
        }
        this.uploader.upload();
    }
}
