/*
 * Inserts a bitmap into the shared image collection, then broadcasts a media-scan request for the
 * returned path and reports success as a boolean.
 */
package com.dradenor.highschool.aisdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class MediaStoreHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bitmap}, null, changeQuickRedirect, true, 16253, new Class[]{Context.class, Bitmap.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // The same millisecond-stamped tag is used as both the title and the description of
            // the inserted image.
            String timeTag = "zyb_camera_" + System.currentTimeMillis();
            // 1 首先保存图片
            //以下是系统保存的方法
            String path = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    timeTag,
                    timeTag);

            //保存图片后发送广播通知更新数据库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // insertImage returns null when the insert fails, and new File(null) then throws a
            // NullPointerException, which the catch below turns into false.
            Uri contentUri = Uri.fromFile(new File(path));
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
