/*
 * Handles the page's goToLessonList request, which needs both courseId and lessonId in the
 * parameters. It shows a waiting dialog and asks the server for a routing URL built from those two
 * ids. On success the dialog is closed, and the app either routes to the returned
 * jmpUrlForCourseIndex or, when the response or that URL is empty, opens the lesson main page for
 * the course through ILessonMainPageService. On a network error the dialog is closed and a toast
 * is shown. The listener passed in is never called back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.model.v1.Getapprouterurl;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.senior.ILessonMainPageService;
import com.syronix.dialogs.WaitingDialog;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "goToLessonList")
public class LiveLessonListWebAction extends WebAction {

    /**
     * Checked by PatchProxy.proxy at the start of onAction, so a loaded patch can replace this
     * action's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_COURSE_ID = "courseId";
    private static final String ACTION_LESSON_ID = "lessonId";
    private static final String ACTION_CLASS_FROM = "classFrom";

    @Override
    public void onAction(Activity mActivity, final JSONObject params, HybridWebView.ActionListener listener) {
        // When the patch dispatcher reports the call as supported, the patched code has already
        // run and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1069, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the presence of both keys is checked here; a key holding non-numeric text still
        // passes, and optInt then yields 0 for it.
        if (params == null || !params.has(ACTION_COURSE_ID) || !params.has(ACTION_LESSON_ID)) {
            return;
        }
        // The dialog is created before the request starts and is captured by both callbacks, and
        // each callback dismisses it as its first step.
        final WaitingDialog waitingDialog = WaitingDialog.create(mActivity, "\u52a0\u8f7d\u4e2d...");
        final Activity activity = mActivity;
        final int courseId = params.optInt(ACTION_COURSE_ID);
        int lessonId = params.optInt(ACTION_LESSON_ID);
        // A fresh object carries only the two ids, so no other keys from params are forwarded to
        // the server.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ACTION_COURSE_ID, courseId);
            jsonObject.put(ACTION_LESSON_ID, lessonId);
            FileDownloader.download(activity, Getapprouterurl.Input.buildInput(jsonObject.toString()), new FileDownloader.DownloadSuccessListener<Getapprouterurl>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Getapprouterurl response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1070, new Class[]{Getapprouterurl.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    waitingDialog.dismiss();
                    if (response == null || TextUtils.isEmpty(response.jmpUrlForCourseIndex)) {
                        // classFrom falls back to from_web_class when the page omits it, so the
                        // lesson page always receives a source tag.
                        String classFrom = params.optString(ACTION_CLASS_FROM, "from_web_class");
                        ServiceManager.getInstance().getService(ILessonMainPageService.class).openLessonMainPage(activity, courseId, false, classFrom, null);
                        return;
                    }

                    // \u8def\u7531
                    LivePageJumpHelper.jumpPage(activity, response.jmpUrlForCourseIndex);
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1072, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    waitingDialog.dismiss();
                    ToastUtils.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
