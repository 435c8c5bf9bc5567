/*
 * Routes the page to a course view based on input.type. Type 0 with positive courseId and lessonId
 * asks the server through Getapprouterurl for a jump URL. It opens that URL through
 * LivePageJumpHelper or, when none comes back, opens the course through the lesson main page
 * service. Type 1 with a positive orderId fetches the order's payment detail and starts
 * AddQQGroupsActivity with it. Each request shows a waiting dialog that both its success and error
 * listeners dismiss, and any other input does nothing; the page never gets a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.live.pay.AddQQGroupsActivity;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail;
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

@FeAction(name = "liveGoCourseView")
public class LiveGoCourseViewAction extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jo, HybridWebView.ActionListener al) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jo, al}, this, changeQuickRedirect, false, 1057, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // type defaults to -1, so a missing key matches neither branch; the ids default to 0,
        // which the > 0 checks reject.
        int type = jo.optInt("type", -1);
        final int orderId = jo.optInt("orderId", 0);
        final int courseId = jo.optInt("courseId", 0);
        final int lessonId = jo.optInt("lessonId", 0);
        if (type == 0 && courseId > 0 && lessonId > 0) {
            final WaitingDialog waitingDialog = WaitingDialog.create(activity, "加载中...");

            // Request parameters go over as JSON text; for example, courseId 12 and lessonId 34
            // give {"courseId":12,"lessonId":34}.
            JSONObject inputObject = new JSONObject();
            inputObject.put("courseId", courseId);
            inputObject.put("lessonId", lessonId);
            Getapprouterurl.Input input = Getapprouterurl.Input.buildInput(inputObject.toString());
            FileDownloader.request(activity, input, new FileDownloader.DownloadSuccessListener<Getapprouterurl>() {
                @Override
                public void onResponse(Getapprouterurl response) {
                    waitingDialog.dismiss();
                    // A null response or an empty jmpUrlForCourseIndex falls back to the course's
                    // lesson main page, passing the source tag from_web_class.
                    if (response == null || TextUtils.isEmpty(response.jmpUrlForCourseIndex)) {
                        ServiceManager.getInstance().getService(ILessonMainPageService.class)
                                .openLessonMainPage(activity, courseId, false, "from_web_class", null);
                    } else {
                        LivePageJumpHelper.jumpPage(activity, response.jmpUrlForCourseIndex);
                    }
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // Dismissed on failure as well, so the dialog does not stay up when the
                    // request fails.
                    waitingDialog.dismiss();
                    ToastUtils.showToast("获取数据失败");
                }
            });
        } else if (type == 1 && orderId > 0) {
            final WaitingDialog waitingDialog = WaitingDialog.create(activity, "加载中...");
            Coursetradepaydetail.Input input = Coursetradepaydetail.Input.buildInput(orderId);
            FileDownloader.request(activity, input, new FileDownloader.DownloadSuccessListener<Coursetradepaydetail>() {
                @Override
                public void onResponse(Coursetradepaydetail response) {
                    waitingDialog.dismiss();
                    // lessonId may be 0 here, since this branch checks only orderId.
                    activity.startActivity(AddQQGroupsActivity.createIntent(activity, response, 2, lessonId));
                }
            }, new FileDownloader.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // Same failure handling as the type 0 request: dismiss the dialog, then show a
                    // toast.
                    waitingDialog.dismiss();
                    ToastUtils.showToast("获取数据失败");
                }
            });
        }
    }
}
