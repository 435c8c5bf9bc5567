/*
 * Creates the missing parent directories of a file path.
 */
package com.syronix.down.control.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.down.DownServiceImpl;

import java.io.File;

public class FileUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createParentDirs(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 12730, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        File savePath = new File(path);
        // getParent returns null for a path with no parent part, such as "a.txt", and new
        // File(null) then throws NullPointerException.
        File savePathDir = new File(savePath.getParent());
        // A failed mkdirs is only logged; the method returns normally either way.
        if (!savePathDir.exists() && !savePathDir.mkdirs()) {
            DownServiceImpl.logger.e("path ", "路径创建失败");
        }
    }
}
