/*
 * Builds an ACTION_VIEW intent that asks another app to display a local PDF file, getting the
 * file's Uri from FileUriHelper with the current top activity as context.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.utils.FileUriHelper;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class PdfIntentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean initialized = false;
    
    public static Intent createPdfIntent(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 7031, new Class[]{String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        Activity act = LiveCommonManager.getTopActivity();
        Uri uri = FileUriHelper.getUri(act, file, target);
        // setDataAndType sets both values at once; calling setData and setType separately would
        // have each one clear the other.
        target.setDataAndType(uri, "application/pdf");
        return target;
    }
    
}
