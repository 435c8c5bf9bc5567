/*
 * Acts as a blank entry point for incoming links: onCreate decides the route and the activity
 * finishes itself. If the launcher's index screen does not exist yet, it opens the init screen and
 * hands the link to a static Handler that polls every 200 ms and relaunches this activity once the
 * index exists. Otherwise it rewrites the link to the app-router form, sends web and supported
 * router links to LivePageJumpHelper, and resolves the rest through RouterHelper for ARouter or
 * the hybrid page. pendingUrl and the Handler's queue are shared across instances.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.baidu.homework.routernative.NativeScheme;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;
import com.syronix.url.UrlUtils;
import com.syronix.spi.provider.ServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebRouteActivity extends FragmentActivity {
    /**
     * Holds the incoming link while routing waits for the index screen, and is cleared once a link
     * is handled directly.
     */
    public static String pendingUrl;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so pending polls outlive the activity that finished. The queue holds at most one
     * routing message because every send is preceded by removeCallbacksAndMessages(null).
     */
    private static Handler routeHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8550, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);

            if (!ServiceLoader.getService(LauncherService.class).isIndexCreated()) {
                routeHandler.removeCallbacksAndMessages(null);
                // A copy of msg is queued because the Looper recycles the original after
                // handleMessage returns; the copy keeps the same Uri in obj.
                routeHandler.sendMessageDelayed(Message.obtain(msg), 200); // 每隔 200 ms 检查一次，一旦条件允许了，立即跳转
            } else {
                routeHandler.removeCallbacksAndMessages(null);
                // On relaunch the index check in onCreate passes, so the same Uri goes through
                // normal routing.
                Activity activity = LiveCommonManager.getTopActivity();
                Intent intent = new Intent(activity, WebRouteActivity.class);
                intent.setData((Uri) msg.obj);
                activity.startActivity(intent);// 重新进来，走 onCreate 方法，然后会被 finish
            }
        }
    };

    /**
     * Set only by RouterHelper.resolveUri in onCreate and read by jumpToUri, so resolution must
     * run before any jump.
     */
    private Uri fixUri = null; // 经过路由解析之后得到的 uri


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8541, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every return path must close this trace with the false call, which is why each early
        // return repeats it.
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // 留空页
        setContentView(new TextView(this));

        Uri mUri = getIntent().getData();

        LogcatHelper.log("router: " + mUri + " , schema = " + RouterHelper.getRouterSchema() + " , host = " + RouterHelper.getRouterHost());

        if (mUri == null) {
            // 终止
            finish();
            ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onCreate", false);
            return;
        }

        // 服务未就绪时先打开首页，再轮询等待，条件允许后重新跳转
        if (!ServiceLoader.getService(LauncherService.class).isIndexCreated()) {
            openHomePage(); // 先打开首页
            pendingUrl = mUri.toString();
            routeHandler.removeCallbacksAndMessages(null);
            // The first message is sent without delay, so the check runs at once and only later
            // repeats at 200 ms intervals.
            Message.obtain(routeHandler, 0, mUri).sendToTarget();
            finish();
            ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onCreate", false);
            return;
        }

        if (mUri != null) {
            NlogStatistics.onEventWithParams("LIVE_RECEIVE_URL_SCHEMA", new String[]{"uri", mUri.toString() , "from", mUri.getQueryParameter("from")});
        }

        boolean needFinishLogicHandle = false;

        String realUrl = mUri.toString();
        // Other schemes are rewritten to the app-router form so the checks below see one format.
        realUrl = normalizeScheme(realUrl);

        Uri uri = Uri.parse(realUrl);

        // 寻找当前的 Activity
        Activity topActivity = findTopActivity();

        // Web links go straight to the hybrid page; the flag then keeps them out of the router
        // branch and ends onCreate.
        if (UrlUtils.isWebUrl(realUrl)) {
            LivePageJumpHelper.jumpPage(topActivity, realUrl);
            needFinishLogicHandle = true;
            finish();
        }

        // Router-scheme links are jumped to here only outside the parent app; in the parent app
        // they go on to RouterHelper.
        if (!needFinishLogicHandle && uri != null && !LiveCommonManager.isParentApp()) {
            needFinishLogicHandle = NativeScheme.isSupportAppRouterScheme(realUrl);
            if (needFinishLogicHandle) {
                LogcatHelper.log("router: try [approuter] jump -> " + realUrl);
                LivePageJumpHelper.jumpPage(topActivity, realUrl);
                finish();
            }
        }

        if (needFinishLogicHandle) {
            pendingUrl = "";
            LogcatHelper.log("router: 被处理掉 " + realUrl);
            ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onCreate", false);
            return;
        }

        // Resolution uses the original mUri, not the rewritten realUrl.
        fixUri = RouterHelper.resolveUri(mUri);

        // In the parent app jumpToUri runs even when fixUri is null, in which case it only
        // finishes.
        if (LiveCommonManager.isParentApp()) {
            jumpToUri(topActivity); // 小班自己内部的跳转，需要用到 fixUri
        } else if (ServiceLoader.getService(LauncherService.class).isIndexCreated() && fixUri != null) {
            LogcatHelper.log("router: try [airclass][old] jump_2 -> " + fixUri);
            jumpToUri(topActivity); // 小班自己内部的跳转，需要用到 fixUri
        } else {
            // The resolved link, or an empty string when resolution failed, is left with
            // LauncherService as the index scheme url before the init screen opens.
            LogcatHelper.log("router: try [airclass][old] jump_1 -> " + fixUri);
            try {
                ServiceLoader.getService(LauncherService.class).setIndexSchemeUrl(fixUri != null ? fixUri.toString() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            openHomePage(); // 先打开首页
            finish();
        }
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onCreate", false);
    }

    /**
     * Returns the input unchanged when it already starts with the app-router prefix or is a web
     * link. Otherwise an embedded url query parameter of either form wins. When that parameter
     * appears verbatim, everything from its position onward is kept, later query parameters
     * included; when it was percent-encoded, the decoded value is used.
     */
    private static String normalizeScheme(String domeUrl) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{domeUrl}, null, changeQuickRedirect, true, 8542, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String realUrl = domeUrl;
        // domeUrl must be non-null, since startsWith is called on it directly.
        if (!realUrl.startsWith("approuter://www.app.example") && !UrlUtils.isWebUrl(realUrl)) {
            Uri uri = Uri.parse(realUrl);
            String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url) && (url.startsWith("approuter://www.app.example") || UrlUtils.isWebUrl(url))) {
                int startIndex = realUrl.indexOf(url);
                realUrl = startIndex >= 0 ? realUrl.substring(startIndex) : url; // 编码过的 url 参数取解码后的地址
            } else { // 将所有的其余 scheme 换成 approuter://www.app.example
                // "charonuds://jump_h5" 这种情况不能处理
                int startIndex = realUrl.indexOf("/", (uri.getScheme() + "://").length());
                if (startIndex > 0) {
                    realUrl = realUrl.replace(realUrl.substring(0, startIndex), "approuter://www.app.example");
                }
            }

        }
        return realUrl;
    }

    /**
     * Opens the init screen built by IntentService with null params; it does not finish this
     * activity, so callers do that themselves.
     */
    private void openHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.INIT_ACTIVITY, null);
        startActivity(intent);
        LogcatHelper.log("router: 首页未打开，或者链接为空，跳转到首页");
    }

    private void jumpToUri(Activity topActivity) {
        if (PatchProxy.proxy(new Object[]{topActivity}, this, changeQuickRedirect, false, 8544, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fixUri != null) {
            LogcatHelper.log("router: 跳转地址：fixUri = " + fixUri);
            // Live web and course-detail routes carrying a url parameter open as hybrid pages with
            // the decoded url; any other route goes to ARouter by its full Uri.
            if ((fixUri.toString().contains("/app/live/web")
                    || fixUri.toString().contains("/basework/live/coursedetail")) && fixUri.toString().contains("url")) {
                String url = fixUri.getQueryParameter("url");
                String realUrl = StringUtils.decodeUrl(url);
                LogcatHelper.log("router: 跳转地址：hybrid url = " + realUrl);
                LivePageJumpHelper.jumpPage(topActivity, realUrl);
            } else {
                ARouter.getInstance().build(fixUri).navigation();
            }
        }

        // Reached in every branch and when fixUri is null, so each jumpToUri call ends this
        // activity.
        finish();
    }

    /**
     * 从栈顶向栈底寻找第一个可用于跳转的 Activity，找不到时取顶层 Activity
     */
    private Activity findTopActivity() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8545, new Class[0], Activity.class);
        if (patchResult.isSupported) {
            return (Activity) patchResult.result;
        }
        Activity topActivity = null;

        // Reversed on a local copy, since Collections.reverse works in place, leaving the
        // collection from ActivityTracker untouched.
        List<Activity> activities = new ArrayList<>(ActivityTracker.getActivities());
        Collections.reverse(activities); // 正序变逆序

        for (Activity activity : activities) {
            // Skips nulls, any WebRouteActivity and activities already finishing, so the first
            // match is the newest usable screen.
            if (activity != null
                    && !activity.getClass().getName().equals(WebRouteActivity.class.getName())
                    && !ActivityUtils.isActivityFinishing(activity)) {
                topActivity = activity;
                break;
            }
        }

        if (topActivity == null) {
            topActivity = LiveCommonManager.getTopActivity();
        }

        return topActivity;
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle override brackets the super call with ActivityAgent.onTrace, true before
        // and false after.
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onResume", false);
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy, while the declared parameter
        // type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8549, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.router.WebRouteActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
