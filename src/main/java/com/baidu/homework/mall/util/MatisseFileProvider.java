/*
 * A FileProvider subclass whose authority is built from the app's package name, used by the image
 * picker to share camera captures through a content Uri.
 */
package com.baidu.homework.mall.util;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MatisseFileProvider extends FileProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFileProviderAuthority(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8336, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, a package named com.example.app yields
        // com.example.app.matisse.fileprovider.
        return context.getPackageName() + ".matisse.fileprovider";
    }
}
