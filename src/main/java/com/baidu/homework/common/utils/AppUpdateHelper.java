/*
 * Sends this app's version name and code to the update endpoint through FileDownloader.request and
 * acts on the reply. Type 0, or no reply at all, may show the up-to-date toast; a nonzero type
 * with an apkUrl may show a two-button dialog whose right button opens that address. The two flags
 * only choose the UI: the callback afterwards always gets the type, or CHECK_FAILED when the
 * request errs.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.syronix.airclass.R;

/**
 * Asks the update server whether a newer version of this app exists. The callback gets the
 * server's update type (0: up to date) or -1 when the check failed; showNoUpdateTip toasts
 * "up to date", showUpdateDialog offers the new package's download page.
 */
public class AppUpdateHelper {
    public static final int CHECK_FAILED = -1;

    public static void checkAppUpdate(final Activity activity, final boolean showNoUpdateTip, final boolean showUpdateDialog,
                                       final ResultCallback<Integer> callback) {
        // If the package lookup fails, the check still goes out with an empty name and code 0.
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileDownloader.request(activity, PlutoCheckAppUpdate.Input.buildInput(versionName, versionCode),
                new FileDownloader.DownloadSuccessListener<PlutoCheckAppUpdate>() {
                    @Override
                    public void onResponse(PlutoCheckAppUpdate response) {
                        // A null reply counts as up to date, so the second branch, which reads the
                        // reply's fields, is reached only with a reply.
                        int updateType = response == null ? 0 : response.updateType;
                        if (updateType == 0 && showNoUpdateTip) {
                            DialogUtil.showToast(activity, R.string.common_update_latest, false);
                        } else if (updateType != 0 && showUpdateDialog && !TextUtils.isEmpty(response.apkUrl)) {
                            showUpdateDialog(activity, response);
                        }
                        if (callback != null) {
                            callback.callback(updateType);
                        }
                    }
                }, new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        if (callback != null) {
                            callback.callback(CHECK_FAILED);
                        }
                    }
                });
    }

    private static void showUpdateDialog(final Activity activity, final PlutoCheckAppUpdate update) {
        // The left (later) button does nothing; the right (now) button hands apkUrl to an app that
        // views that address with ACTION_VIEW, so the download happens outside this app.
        new DialogUtil().showDialog(activity, update.tipTitle, activity.getString(R.string.common_update_later),
                activity.getString(R.string.common_update_now), new DialogUtil.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                    }

                    @Override
                    public void OnRightButtonClick() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.apkUrl)));
                    }
                }, update.tipContent);
    }
}
