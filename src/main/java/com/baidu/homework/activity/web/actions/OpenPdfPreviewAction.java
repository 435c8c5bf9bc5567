/*
 * Downloads the PDF named by the page's pdfUrl into one fixed temp file and opens it with an
 * external viewer intent. A waiting dialog is created before the download and dismissed in both
 * download callbacks. Failures log and show a toast. Only for pages that sent nativeNotShowToast =
 * 1 do they also report a numeric code through callFeResult: 1 for an empty url, 2 for a download
 * error, 3 when no app can show the PDF. A successful open calls nothing back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.DownloadListener;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.livecommon.helper.PdfIntentFactory;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.dialogs.WaitingDialog;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONObject;

@FeAction(name = "openPdfPreview")
public class OpenPdfPreviewAction extends WebAction {

    /**
     * Holds the key nativeNotShowToast; the value read with it must be 1 for error codes to be
     * returned.
     */
    private final String NATIVE_SHOW_TOAST = "nativeNotShowToast";

    private static final String OPEN_PDF_ERROR = "请下载pdf阅读器打开文档";
    private static final String INPUT_URL_ERROR = "文件地址为空";
    private static final String DOWNLOAD_ERROR = "文件下载失败";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the code as a plain string such as "2", not as JSON. A null listener, or any flag
     * other than 1, means nothing is sent.
     */
    private void callFeResult(HybridWebView.ActionListener returnCallback, int code, int nativeNotShowToast){
        if (PatchProxy.proxy(new Object[]{returnCallback, new Integer(code), new Integer(nativeNotShowToast)}, this, changeQuickRedirect, false, 1099, new Class[]{HybridWebView.ActionListener.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(returnCallback == null) return;
        // 只有前端传nativeNotShowToast为1时才回调错误码
        if(nativeNotShowToast == 1){
            returnCallback.call(String.valueOf(code));
        }
    }

    @Override
    public void onAction(final Activity activity, JSONObject params, final HybridWebView.ActionListener returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 1100, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || params == null) {
            logError("参数异常");
            return;
        }
        // optInt gives 0 when the key is absent, so by default no codes are returned.
        final int nativeNotShowToast = params.optInt(NATIVE_SHOW_TOAST);
        final String requestUrl = params.optString("pdfUrl");
        if (TextUtils.isEmpty(requestUrl)) {
            logError(INPUT_URL_ERROR);
            ToastUtils.showToast(INPUT_URL_ERROR);
            callFeResult(returnCallback, 1, nativeNotShowToast);
            return;
        }

        final WaitingDialog waitingDialog = WaitingDialog.create(activity, "数据获取中……");
        // Every call writes to the same pdf_temp.pdf, so a new preview replaces the previous file.
        File pdfFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TEMP), "pdf_temp.pdf");
        if (pdfFile.exists()) {//先删除文件，后面下载要判断是否成功
            pdfFile.delete();
        }
        FileDownloader.getInstance().download(pdfFile.getAbsolutePath(), requestUrl, new DownloadListener() {
            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1104, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(file);
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                // A missing or zero-length file counts as a failed download: it is logged and a
                // toast is shown, but no callback code is sent.
                if (file.exists() && file.length() != 0) {
                    try {
                        // PdfIntentFactory builds the viewing intent from the file path; when no
                        // installed app matches it, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(PdfIntentFactory.createPdfIntent(
                                file.getPath()));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast("请下载pdf阅读器打开文档");
                        // 可能找不到PDF解析器，此时算作错误
                        callFeResult(returnCallback, 3, nativeNotShowToast);
                    }
                } else {
                    logError(DOWNLOAD_ERROR);
                    ToastUtils.showToast(DOWNLOAD_ERROR);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 1105, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(volleyError);
                volleyError.printStackTrace();
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                logError(DOWNLOAD_ERROR + ", e = " + volleyError.toString());
                ToastUtils.showToast(DOWNLOAD_ERROR);
                callFeResult(returnCallback, 2, nativeNotShowToast);
            }
        });
    }

    /**
     * Prefixes every message with the action name so its Logcat lines can be traced to this
     * action.
     */
    private void logError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1101, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("action: OpenPdfPreviewAction " + error);
    }

}
