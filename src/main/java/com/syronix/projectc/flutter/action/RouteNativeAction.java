/*
 * Opens a native page from a URL sent by Flutter. onAction checks the request and hands the URL to
 * pushRoute, which runs openNativeRoute on the main thread. onAction then replies {} at once,
 * which only means the route was scheduled, not that a page opened. openNativeRoute resolves route
 * aliases and sends app-router style URLs to LivePageJumpHelper. Any other URL is started as an
 * intent from the top activity.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.UrlRouter;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.syronix.projectc.flutter.FlutterInitializer;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteNativeAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14514, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        try {
            // Each early return below sends no reply, so Flutter gets nothing for an empty request
            // or for a missing or empty url.
            if (jsonObject.length() == 0) {
                return;
            }

            if (!jsonObject.has("url")) {
                return;
            }

            String url = jsonObject.optString("url", "");

            if (StringUtils.isEmpty(url)) {
                return;
            }

            pushRoute(url);

            if (actionResult != null) {
                // Sent before a posted route has run, so a later failure inside openNativeRoute
                // never reaches Flutter.
                actionResult.onResult(new JSONObject().toString());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void pushRoute(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14515, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Navigation is kept on the main thread: calls from other threads are posted to the main
        // looper and run later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler ha = new Handler(AppContext.getContext().getMainLooper());
            ha.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14518, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    openNativeRoute(url);
                }
            });
        } else {
            openNativeRoute(url);
        }
    }

    private void openNativeRoute(String url) {

        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14516, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {

            if (StringUtils.isEmpty(url)) {
                return;
            }

            JSONObject options = new JSONObject();
            options.put("pageName", url);
            FlutterLogger.logInfo("FlutterRouterAction", "pushNativeRoute: " + options);
            // The url as received, before alias resolution, is what gets logged and reported as
            // pageName.
            NlogStatistics.onEventWithParams("FLUTTER_push_Native_Route",
                    new String[]{"options", options.toString()});

            // FlutterInitializer maps a route alias to the URL to open; the null check below
            // allows for a null result.
            String realUrl = FlutterInitializer.resolveRouteAlias(url);

            // The application's top activity is preferred, with AppContext's current activity as
            // the fallback; both may still be null.
            Activity topactivity = BaseApplication.getTopActivity();
            if (topactivity == null) {
                topactivity = AppContext.getCurrentActivity();
            }

            if (realUrl != null && (realUrl.startsWith("approuter://") || realUrl.startsWith("zyb://"))) {
                Arc.writeLogWithType("hall", 2, "FlutterAction_OpenAppRuoterPageAction", "onAction URL = " + realUrl, "", "", "");
                LivePageJumpHelper.jumpPageWithCallback(topactivity, realUrl, null);
                return;
            }

            Intent i = UrlRouter.getUrlIntent(topactivity, realUrl);
            if (topactivity != null && i != null) {
                // Only intents that resolve to an activity are started, which avoids
                // ActivityNotFoundException for URLs that no installed component handles.
                if (i.resolveActivity(topactivity.getPackageManager()) != null) {
                    topactivity.startActivity(i);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
