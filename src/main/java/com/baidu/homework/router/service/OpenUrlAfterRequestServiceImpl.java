/*
 * Handles a router uri by posting a request to the url in its address parameter and reacting to
 * the reply. navigate builds the full url and sends the request, and the callback reads the
 * OpenUrlAfterRequest model. An error description is shown as a centered toast; otherwise the
 * returned url is opened when the reply allows it. showToastSafely moves toast display onto the
 * main thread before showToast inflates the custom layout.
 */
package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.OpenUrlAfterRequest;
import com.baidu.homework.common.ui.dialog.DialogContextHelper;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Descrpition OpenUrlAfterRequestServiceImpl 用于处理openurlafterrequest的功能
 */
public class OpenUrlAfterRequestServiceImpl implements RouterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void navigate(final Activity activity, Uri routerUri) {
        // Skips everything when a patch handles the call, when the uri or activity is null, or
        // when the activity is already finishing.
        if (!PatchProxy.proxy(new Object[]{activity, routerUri}, this, changeQuickRedirect, false, 8610, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported && routerUri != null && activity != null && !activity.isFinishing()) {
            final String postUrl = routerUri.getQueryParameter("address");
            // A missing or empty address parameter ends navigation with no request and no
            // feedback.
            if (TextUtils.isEmpty(postUrl)) {
                return;
            }
            String s = postUrl;
            if (!postUrl.startsWith("http") && !postUrl.startsWith("https") && !postUrl.startsWith("zyb://")) {
                s = LiveCommonManager.getHost() + postUrl;
            }
            final String requestUrl = s;
            LiveCommonManager.postRequest(activity, new LiveCommonManager.ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object result) {
                    // Results that are null or not an OpenUrlAfterRequest are silently ignored.
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8615, new Class[]{Object.class}, Void.TYPE).isSupported && result != null && (result instanceof OpenUrlAfterRequest)) {
                        OpenUrlAfterRequest responseModel = (OpenUrlAfterRequest) result;
                        // errDesc wins over the jump: a non-empty description only shows a toast,
                        // even when canJump is 1.
                        if (!TextUtils.isEmpty(responseModel.errDesc)) {
                            showToastSafely(activity, responseModel.errDesc);
                        } else if (responseModel.canJump == 1 && !TextUtils.isEmpty(responseModel.url)) {
                            LivePageJumpHelper.jumpPage(activity, responseModel.url);
                        }
                    }
                }

                @Override
                public void onError(NetError err) {
                    // Only errors that carry an error code produce a toast, showing that code's
                    // error info.
                    if (!PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 8616, new Class[]{NetError.class}, Void.TYPE).isSupported && err != null && err.getErrorCode() != null) {
                        showToastSafely(activity, err.getErrorCode().getErrorInfo());
                    }
                }
            }, requestUrl, null, OpenUrlAfterRequest.class, 1);
        }
    }

    /**
     * 安全的显示toast
     */
    private void showToastSafely(Activity activity, String message) {
        if (!PatchProxy.proxy(new Object[]{activity, message}, this, changeQuickRedirect, false, 8611, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            // The callback may arrive off the main thread, where showing a toast fails, so the
            // work is posted to the activity's main looper instead.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {

                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8617, new Class[0], Void.TYPE).isSupported) {
                            showToast(activity, message);
                        }
                    }
                });
                // Returns so the toast is not also shown directly from the background thread.
                return;
            }
            showToast(activity, message);
        }
    }

    /**
     * 显示toast
     */
    private void showToast(Activity activity, String message) {
        if (!PatchProxy.proxy(new Object[]{activity, message}, this, changeQuickRedirect, false, 8612, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            Toast mToast = new Toast(activity);
            // A custom layout is inflated, so the text goes into
            // open_url_after_request_toast_message rather than the Toast's default view.
            View view = View.inflate(activity.getApplicationContext(), R.layout.live_common_open_url_after_request_toast_layout, null);
            DialogContextHelper.attachContext(view);
            TextView textView = view.findViewById(R.id.open_url_after_request_toast_message);
            textView.setText(message);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // setView and show are wrapped so that any failure is only printed and never reaches
            // the caller.
            try {
                mToast.setView(view);
                mToast.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
