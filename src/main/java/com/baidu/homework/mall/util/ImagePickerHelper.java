/*
 * Launches the Matisse image picker for an activity once storage permission is held, and reads the
 * picker's result Intent. openPicker forwards to openPickerWithStorageCheck with requireStorage
 * set to true. That method turns away a maximum below one with a toast, and launches the picker
 * directly when both storage permissions are granted. Otherwise it shows a dialog explaining the
 * need, and the dialog's confirm button requests the permissions and, on grant, launches the same
 * picker configuration. The selection comes back through the activity's onActivityResult under
 * requestCode, where getSelectedUris or getSelectedPaths unpack it.
 */
package com.baidu.homework.mall.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.permission.Action;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

public class ImagePickerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String photoDirPath = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.PHOTO).getPath();
    /**
     * One Glide-backed engine is shared by every launch, including the launch that follows a
     * permission grant.
     */
    private static final ImageEngine imageLoader = new com.zhihu.matisse.engine.impl.GlideEngine();

    public static void openPicker(Activity activity, int maxSize, int requestCode, boolean onlyGif, boolean countChoose, int spanCount) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(maxSize), new Integer(requestCode), new Byte(onlyGif ? (byte) 1 : (byte) 0), new Byte(countChoose ? (byte) 1 : (byte) 0), new Integer(spanCount)}, null, changeQuickRedirect, true, 8348, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // requireStorage is passed on as the picker's originalEnable setting.
        openPickerWithStorageCheck(activity, maxSize, requestCode, onlyGif, countChoose, spanCount, true);
    }

    public static void openPickerWithStorageCheck(final Activity activity, final int maxSize, final int requestCode, final boolean onlyGif, final boolean countChoose, final int spanCount, final boolean requireStorage) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(maxSize), new Integer(requestCode), new Byte(onlyGif ? (byte) 1 : (byte) 0), new Byte(countChoose ? (byte) 1 : (byte) 0), new Integer(spanCount), new Byte(requireStorage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8349, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A maximum of zero or below never opens the picker; the user only sees a short toast.
        if (maxSize < 1) {
            Toast.makeText(activity, "至少选择一项", Toast.LENGTH_SHORT).show();
        } else if (PermissionCheck.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Picks images only. Selections are numbered when countChoose is set, and onlyGif is
            // passed as showSingleMediaType. Camera capture is on, with files shared under the
            // authority from MatisseFileProvider. The grid cell size comes from the picker's
            // grid_expected_size dimension, and the orientation is locked to portrait.
            Matisse.from(activity).choose(MimeType.ofImage()).countable(countChoose).originalEnable(requireStorage).showSingleMediaType(onlyGif).spanCount(spanCount).capture(true).captureStrategy(new CaptureStrategy(true, MatisseFileProvider.getFileProviderAuthority(activity))).maxSelectable(maxSize).gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).imageEngine(imageLoader).forResult(requestCode);
        } else {
            // Both cancel paths are disabled, so the dialog can only be left through one of its
            // two buttons.
            new MessageDialogBuilder().setActivity(activity).message("如需选取照片用于搜索答疑、设置头像或者上传图片等，需开启存储权限。").leftButton("取消").rightButton("确认").title("开启存储权限").cancelable(false).canceledOnTouchOutside(false).setListener(new MessageDialogBuilder.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8369, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Declining only shows a message; no permission request is made and the picker
                    // does not open.
                    DialogUtil.showMessage("请开启SD卡读写权限后重试！");
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8370, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The first Action runs when the permissions are granted and the second when
                    // they are denied. Both read the final parameters of the enclosing method, so
                    // a launch after a grant uses the original arguments.
                    PermissionCheck.checkPermission(activity, new Action<List<String>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAction(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8372, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            openPickerAfterGrant(list);
                        }

                        public void openPickerAfterGrant(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8371, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // This builder chain must stay in step with the direct launch above,
                            // because both should open an identically configured picker.
                            Matisse.from(activity).choose(MimeType.ofImage()).countable(countChoose).originalEnable(requireStorage).showSingleMediaType(onlyGif).spanCount(spanCount).capture(true).captureStrategy(new CaptureStrategy(true, MatisseFileProvider.getFileProviderAuthority(activity))).maxSelectable(maxSize).gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).imageEngine(ImagePickerHelper.imageLoader).forResult(requestCode);
                        }
                    }, new Action<List<String>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAction(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8374, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            showStorageDeniedToast(list);
                        }

                        public void showStorageDeniedToast(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8373, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Denial shows the same message as declining the dialog.
                            DialogUtil.showMessage("请开启SD卡读写权限后重试！");
                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }).show();
        }
    }

    public static List<Uri> getSelectedUris(Intent data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8355, new Class[]{Intent.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // data must be the result Intent delivered for the picker's requestCode.
        return Matisse.obtainResult(data);
    }

    public static List<String> getSelectedPaths(Intent data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8356, new Class[]{Intent.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Reads file paths for the same selection from the same result Intent.
        return Matisse.obtainPathResult(data);
    }
}
