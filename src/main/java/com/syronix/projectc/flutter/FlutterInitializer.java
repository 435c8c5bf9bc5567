package com.syronix.projectc.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.UrlRouter;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.syronix.action.HybridActionManager;
import com.syronix.arc.gate.Arc;
import com.syronix.projectc.flutter.action.AppInfoAction;
import com.syronix.projectc.flutter.action.ErrorReportAction;
import com.syronix.projectc.flutter.action.GetHostAction;
import com.syronix.projectc.flutter.action.HttpRequestAction;
import com.syronix.projectc.flutter.action.PayRequestAction;
import com.syronix.projectc.flutter.action.RefreshRateAction;
import com.syronix.projectc.flutter.action.LoginStatusAction;
import com.syronix.projectc.flutter.action.ActivityStatusAction;
import com.syronix.projectc.flutter.action.LogAction;
import com.syronix.projectc.flutter.action.LogoutAction;
import com.syronix.projectc.flutter.action.OpenHybridPageAction;
import com.syronix.projectc.flutter.action.PageRenderCostAction;
import com.syronix.projectc.flutter.action.QrCodeScanAction;
import com.syronix.projectc.flutter.action.RequestPermissionAction;
import com.syronix.projectc.flutter.action.NetErrorRetryAction;
import com.syronix.projectc.flutter.action.FlutterResultCallback;
import com.syronix.projectc.flutter.action.RouteNativeAction;
import com.syronix.projectc.flutter.action.SetLoginUserAction;
import com.syronix.projectc.flutter.action.VerifyAction;
import com.syronix.projectc.flutter.action.VerifyLoginAction;
import com.syronix.projectc.flutter.action.TipsSwitchAction;
import com.syronix.projectc.flutter.action.SendStatAction;
import com.syronix.projectc.flutter.action.UserInfoAction;
import com.syronix.projectc.flutter.action.WebActionWrapper;
import com.syronix.zyb_flutter_channel.ChannelDispatcher;
import com.syronix.zyb_flutter_channel.ChannelHost;
import com.syronix.zyb_flutter_channel.action.ActionHandler;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.EmptyActionHandler;
import com.syronix.zyb_flutter_bugly.CrashReporter;
import com.syronix.zyb_flutter_route.FlutterRouteListener;
import com.syronix.zyb_flutter_route.FlutterRouteManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class FlutterInitializer {
    // Legacy native route names mapped to their app router URLs
    public static Map<String, String> ROUTE_ALIAS_MAP = new HashMap<String, String>() {{
        put("native://go/myprofile", "approuter://www.app.example/live/native/myprofile");
        put("native://go/moresetting", "approuter://www.app.example/live/native/moresetting");
    }};

    /**
     * Set back to false at the start of every initialize call and set true only in onEngineReady,
     * so it reads false from a new initialize until the engine callback runs.
     */
    public static AtomicBoolean engineInitialized = new AtomicBoolean(false);
    // Start timestamps (currentTimeMillis) keyed by page name
    public static Map<String, Long> pageStartTimes = new ConcurrentHashMap<>();

    public static void initialize(Application application) {
        // elapsedRealtime does not move with wall-clock changes, so the cost measured in
        // onEngineReady stays valid; the lambda passed to init captures this value.
        long startTime = SystemClock.elapsedRealtime();
        engineInitialized.set(false);

        NlogStatistics.onEvent("FLUTTER_ENGINE_INIT_START");

        FlutterRouteManager.getInstance().init(application, new FlutterRouteListener() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                try {
                    if (options != null) {
                        JSONObject jOtions = new JSONObject();
                        jOtions.put("pageName", options.pageName());
                        jOtions.put("arguments", options.arguments());
                        FlutterLogger.logInfo("FlutterApplication", "pushNativeRoute: " + jOtions);
                        NlogStatistics.onEventWithParams("FLUTTER_push_Native_Route", new String[]{
                                "options", jOtions.toString(),
                        });
                        // Only an exact alias match is rewritten; any other page name, including
                        // null, is used as given.
                        String dUrl = resolveRouteAlias(options.pageName());
                        // Prefer the top activity tracked by the base application and fall back to
                        // the app context's current activity; curAct can still be null after both.
                        Activity curAct = BaseApplication.getTopActivity();
                        if (curAct == null) {
                            curAct = AppContext.getCurrentActivity();
                        }
                        if (dUrl != null && (dUrl.startsWith("approuter://") || dUrl.startsWith("zyb://"))) {
                            Arc.writeLogWithType("hall", Log.VERBOSE,
                                    "FlutterAction_OpenAppRuoterPageAction",
                                    "onAction URL = " + dUrl, "", "", "");
                            LivePageJumpHelper.jumpPageWithCallback(curAct, dUrl, null);
                        } else {
                            Intent intent = UrlRouter.getUrlIntent(curAct, dUrl);
                            // The intent starts only when there is an activity, the router built
                            // an intent and some installed activity can handle it; otherwise the
                            // request is dropped with no log.
                            if (curAct != null && intent != null && intent.resolveActivity(curAct.getPackageManager()) != null) {
                                curAct.startActivity(intent);
                            }
                        }
                    } else {
                        FlutterLogger.logWarning("FlutterApplication", "pushNativeRoute options is NULL!");
                    }
                } catch (Throwable e) {
                    // Any failure, including a JSONException from put, is caught and logged here,
                    // so a bad route request does not throw back into the route manager.
                    e.printStackTrace();
                    FlutterLogger.logException("", e);
                }
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions flutterPageParams) {
                // Builds a transparent Flutter page intent from the page name, unique id and
                // arguments, and starts it from the route manager's activity.
                Intent intent = FlutterIntentFactory.buildFlutterIntent(
                        flutterPageParams.pageName(),
                        flutterPageParams.uniqueId(),
                        flutterPageParams.arguments()
                );
                FlutterRouteManager.getInstance().getActivity().startActivity(intent);
            }
        }, engine -> onEngineReady(startTime, engine));

        // The dispatcher calls this host to turn action names into handlers, wrap channel results,
        // and reach the current activity and the engine.
        ChannelDispatcher.getInstance().setHost(new com.syronix.zyb_flutter_channel.ChannelHost() {
            @Override
            public ActionHandler findAction(String name) {
                // Looks up the name in the hybrid action registry with a null first argument; a
                // null or DefaultAction result gives an EmptyActionHandler, so the dispatcher
                // never gets null back.
                WebAction webAction = HybridActionManager
                        .getInstance()
                        .getWebAction(null, name);
                if (webAction != null && !(webAction instanceof DefaultAction)) {
                    return new WebActionWrapper(webAction);
                }
                return new EmptyActionHandler();
            }

            @Override
            public ActionResult createResult(MethodChannel.Result result, int streamToken) {
                // Each call gets a new callback bound to its MethodChannel result and stream
                // token.
                return new FlutterResultCallback(result, streamToken);
            }

            @Override
            public Activity getActivity() {
                return AppContext.getCurrentActivity();
            }

            @Override
            public Map<String, String> getActions() {
                // A new map is built on every call, keyed by action name, with the canonical class
                // name of each handler as the value.
                Map<String, String> routes = new ArrayMap<>();
                routes.put("zyb_router", RouteNativeAction.class.getCanonicalName());
                routes.put("isLogin", LoginStatusAction.class.getCanonicalName());
                routes.put("app_info", AppInfoAction.class.getCanonicalName());
                routes.put("goLogin", com.syronix.projectc.flutter.action.EmptyResultAction.class.getCanonicalName());
                routes.put("on_flutter_login", SetLoginUserAction.class.getCanonicalName());
                routes.put("sy_login", VerifyLoginAction.class.getCanonicalName());
                routes.put("get_phone_num", VerifyAction.class.getCanonicalName());
                routes.put("on_flutter_logout", LogoutAction.class.getCanonicalName());
                routes.put("user_info", UserInfoAction.class.getCanonicalName());
                routes.put("logger", LogAction.class.getCanonicalName());
                routes.put("retry_by_net_error", NetErrorRetryAction.class.getCanonicalName());
                routes.put("stat", SendStatAction.class.getCanonicalName());
                routes.put("getNativeHost", GetHostAction.class.getCanonicalName());
                routes.put("decode_httpRequest", HttpRequestAction.class.getCanonicalName());
                routes.put("pay", PayRequestAction.class.getCanonicalName());
                routes.put("isTablet", ActivityStatusAction.class.getCanonicalName());
                routes.put("getRefreshRate", RefreshRateAction.class.getCanonicalName());
                routes.put("pageRender", PageRenderCostAction.class.getCanonicalName());
                routes.put("requestPermission", RequestPermissionAction.class.getCanonicalName());
                routes.put("open_native_hybrid", OpenHybridPageAction.class.getCanonicalName());
                routes.put("enable_tips", TipsSwitchAction.class.getCanonicalName());
                routes.put("report_flutter_error", ErrorReportAction.class.getCanonicalName());
                routes.put("qr_code", QrCodeScanAction.class.getCanonicalName());

                return routes;
            }

            @Override
            public FlutterEngine getFlutterEngine() {
                // The route manager owns the engine, so the channel and the routes share the same
                // one.
                return FlutterRouteManager.getInstance().getEngine();
            }
        });
    }

    /**
     * For example, a startTime of 1000 and a ready time of 1350 in elapsed milliseconds logs and
     * reports a costTime of 350.
     */
    private static void onEngineReady(long startTime, FlutterEngine engine) {
        engineInitialized.set(true);

        long costTime = SystemClock.elapsedRealtime() - startTime;
        FlutterLogger.logInfo("FlutterApplication", "Flutter engine init cost time: " + costTime + "ms");
        NlogStatistics.onEventWithParams("FLUTTER_ENGINE_INIT_SUCCESS", new String[]{
                "costTime", String.valueOf(costTime)
        });

        engine.getPlugins();

        // The crash listener is bound to this engine, and each Flutter error it receives goes to
        // reportBuglyError.
        CrashReporter.getInstance().attachListener(throwable -> {
            reportBuglyError(throwable);
        }, engine);
    }

    /**
     * The throwable is printed, written to the module log and posted to the crash reporter as a
     * caught exception; nothing is rethrown.
     */
    private static void reportBuglyError(Throwable throwable) {
        throwable.printStackTrace();
        FlutterLogger.logException("FlutterApplication_flutter_bugly", throwable);
        CrashReport.postCatchedException(throwable);
    }

    public static String resolveRouteAlias(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (ROUTE_ALIAS_MAP.containsKey(url))
                return ROUTE_ALIAS_MAP.get(url);
        }
        return url;
    }

    /**
     * Overwrites any earlier time for the same page name; a null pageName throws
     * NullPointerException, because ConcurrentHashMap does not accept null keys.
     */
    public static void recordPageStart(String pageName, long startTime) {
        pageStartTimes.put(pageName, startTime);
    }

    public static long getPageStartTime(String pageName) {
        Long startTime = pageStartTimes.get(pageName);
        // With no recorded start it returns the current time, so a caller that subtracts it from
        // now gets about zero instead of an error.
        return startTime != null ? startTime : System.currentTimeMillis();
    }
}
