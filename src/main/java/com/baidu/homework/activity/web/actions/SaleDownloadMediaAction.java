/*
 * Saves media for a web page and replies {"result":1} or {"result":0}. It either decodes a base64
 * image into a public folder or hands a url to the system download manager. onAction first goes
 * through PermissionHelper with a storage rationale: hasPermissions forwards to confirm, which
 * does the saving, while cancel answers 0 at once. media_type picks the public folder. On the
 * base64 path the reply comes from the save callback, and on the url path it depends on whether a
 * download id came back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Environment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DownloadUtil;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 2. 下载媒体：
 * Action：saleDownloadMedia
 * inputParam：{“media_url”：“%@(url)”, “media_base64”: “%@(imgStr)”, “media_type”：%@(mediaType)}
 * outputParam：{ “result”: “%@(result)”}
 * 备注：若media_base64有值则保存base64生成的图片到相册，否则下载url的媒体；media_type:0通用类型,1:照片 2:音频 3:视频；result: 1：成功 , 0：失败
 */

@FeAction(name = "saleDownloadMedia")
public class SaleDownloadMediaAction extends WebAction {

    private static final String MEDIA_URL = "media_url";
    private static final String MEDIA_BASE64 = "media_base64";
    private static final String MEDIA_TYPE = "media_type";

    /**
     * Values the page may send in media_type, each mapped to one Environment public folder in the
     * switch below.
     */
    private static final int MEDIA_TYPE_COMMON = 0;//通用类型
    private static final int MEDIA_TYPE_PICTURE = 1;//照片
    private static final int MEDIA_TYPE_MUSIC = 2;//音频
    private static final int MEDIA_TYPE_VIDEO = 3;//视频

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject params, final HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 1126, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        PermissionHelper.requestWithRationale(activity, new String[]{}, activity.getString(R.string.permission_storage), new PermissionHelper.PermissionCallback() {

            @Override
            public void hasPermissions() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1127, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                confirm();
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1129, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Declining the permission still answers the page, with result 0.
                returnCallback.call("{\"result\":0}");
            }

            @Override
            public void confirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1128, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // When storage is not mounted or lacks space, confirm returns without answering
                // the page.
                if (FileUtils.isExternalStorageMounted() && FileUtils.hasStorageSpace()) {
                    try {
                        if (!FileUtils.isExternalStorageMounted() || !FileUtils.hasStorageSpace()) {
                            return;
                        }
                        String baseStr = params.optString(MEDIA_BASE64);
                        String mediaUrl = params.optString(MEDIA_URL);
                        // A missing media_type reads as 0, which maps to the Downloads folder.
                        int mediaType = params.optInt(MEDIA_TYPE);
                        String typeDir = Environment.DIRECTORY_DOWNLOADS;
                        // An unknown type such as 7 falls into the default label shared with
                        // MEDIA_TYPE_COMMON and goes to Downloads.
                        switch (mediaType) {
                            default:
                            case MEDIA_TYPE_COMMON:
                                typeDir = Environment.DIRECTORY_DOWNLOADS;
                                break;
                            case MEDIA_TYPE_PICTURE:
                                typeDir = Environment.DIRECTORY_PICTURES;
                                break;
                            case MEDIA_TYPE_MUSIC:
                                typeDir = Environment.DIRECTORY_MUSIC;
                                break;
                            case MEDIA_TYPE_VIDEO:
                                typeDir = Environment.DIRECTORY_MOVIES;
                                break;
                        }
                        // base64 comes first: when both media_base64 and media_url are given, only
                        // the image is saved and the url is ignored.
                        if (!StringUtils.isEmpty(baseStr)) {
                            // The file is named downimg_ plus the current milliseconds plus .jpg
                            // for every media type. For example, base64 sent with type 3 lands in
                            // Movies under a .jpg name.
                            String path = new File(Environment.getExternalStoragePublicDirectory(typeDir), "downimg_" + System.currentTimeMillis() + ".jpg").getPath();
                            DownloadUtil.saveBase64ToFile(baseStr, path, new DownloadUtil.DownloadCallback() {
                                @Override
                                public void onResponse(File file) {
                                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1130, new Class[]{File.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The page gets result 1 only after DownloadUtil reports the
                                    // file as written.
                                    returnCallback.call("{\"result\":1}");
                                }

                                @Override
                                public void onError(String error) {
                                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1131, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A save error reported by DownloadUtil is returned to the
                                    // page as result 0.
                                    returnCallback.call("{\"result\":0}");
                                }
                            });
                        } else if (!StringUtils.isEmpty(mediaUrl)) {
                            // systemDownloadDefault receives the url and target folder, and a
                            // returned id of -1 counts as failure.
                            long id = DownloadUtil.systemDownloadDefault(activity, 0, null, mediaUrl, typeDir);
                            // The reply is sent as soon as the id comes back, without waiting on
                            // any later download event.
                            if (id != -1) {
                                returnCallback.call("{\"result\":1}");
                            } else {
                                returnCallback.call("{\"result\":0}");
                            }
                        }
                    } catch (Exception ignore) {

                    }
                }
            }
        });
    }

}
