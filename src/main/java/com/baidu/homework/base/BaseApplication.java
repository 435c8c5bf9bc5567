/*
 * Holds process-wide application state in static fields and runs the app's startup sequence. The
 * constructor stores the Application, installs the block handler and builds the AppContext.
 * onCreate then registers the context, sets the singleton and starts the payment and SPI-loaded
 * modules, and continues to onCreateInit only when the privacy prompt is not needed. onCreateInit
 * configures the network stack through initZybNetwork, queues startup tasks on the task listener,
 * and in the main or live process schedules delayed tasks and records cold-boot timing. The static
 * getters read this shared state, so most of them depend on the constructor having run first.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.device.DidManager;
import com.baidu.homework.common.net.Downloader;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.common.utils.WifiMacHook;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.livecommon.lifecycle.listener.LiveProcessActivityListener;
import com.baidu.homework.livecommon.util.GsonHolder;
import com.google.gson.reflect.TypeToken;
import com.homework.launchmanager.dispatcher.DelayTaskScheduler;
import com.homework.launchmanager.dispatcher.TaskListener;
import com.syronix.plugin.runtimestatistical.BlockManager;
import com.syronix.plugin.runtimestatistical.IBlockHandler;
import com.syronix.plugin.runtimestatistical.impl.StacktraceBlockHandler;
import com.syronix.rlog.logger.AppTraceEvent;
import com.syronix.rlog.logger.EventDispatcher;
import com.syronix.perf.TimingReporter;
import com.dradenor.adid.ADidHelper;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.log.SLog;
import com.dradenor.net.perf.HttpPerfManager;
import com.dradenor.net.perf.HttpPerfMeter;
import com.dradenor.net.perf.IHttpPerfCallback;
import com.dradenor.net.perf.IHttpPerfConfig;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.privacy.ContextHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zyb.okhttp3.cronet.CronetManager;
import zyb.okhttp3.cronet.CronetSwitch;
import zyb.okhttp3.cronet.StatisticsHandler;
import zyb.okhttp3.cronet.TraceListener;

public class BaseApplication {
    private static BaseApplication app;
    private static Application CONTEXT;
    /**
     * Held weakly so that keeping the last top activity here does not stop it from being garbage
     * collected.
     */
    private static WeakReference<Activity> topActivity;
    private static AppContext mInitApplication;
    private static final String sDefVersionName = "0.0.0";
    /**
     * Starts at the default name so that getVersionName can use equality with sDefVersionName to
     * mean "not loaded yet"; volatile so the double-checked read outside the lock sees the value
     * another thread wrote.
     */
    private static volatile String sVersionName = sDefVersionName;
    private static volatile int sVersionCode;
    private static final String TAG = "BaseApplication";
    private static volatile boolean isMSAInit;

    private IBlockHandler customBlockManager;

    private static String channel = "";

    /**
     * CONTEXT is assigned before AppContext is built, so every static getter that reads CONTEXT
     * works from here on, even before onCreate runs.
     */
    public BaseApplication(Application app) {
        customBlockManager = new StacktraceBlockHandler(10);
        BaseApplication.CONTEXT = app;
        // The block manager is installed first thing so that main-thread stalls during the rest of
        // startup can already be captured.
        BlockManager.installBlockManager(customBlockManager);
        mInitApplication = new AppContext(app, new AppInfoProvider());
    }

    public static Activity getTopActivity() {
        // Returns null both when no activity has ever been set and when the referenced activity
        // has since been collected.
        if (null == topActivity)
            return null;
            
        return topActivity.get();
    }

    /**
     * Each call replaces the reference, so only the most recent activity is remembered.
     */
    public static void _setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static boolean isAppInForground() {
        return ActivityTracker.isAppInForeground();
    }

    public static BaseApplication getBaseApplication() {
        return app;
    }

    public static AppContext getInitApplication() {
        return mInitApplication;
    }

    public static boolean isReleased() {
        return true;
    }

    public static Application getApplication() {
        return CONTEXT;
    }

    /**
     * The check ignores case and looks only at the suffix, so a version name such as "8.1.0_qa"
     * counts as QA.
     */
    public static boolean isQaOrDebug() {
        return getVersionName().toUpperCase().endsWith("_QA");
    }

    public static int getVersionCode() {
        // Double-checked locking: zero means "not yet read", so the package manager is queried at
        // most once unless the lookup fails, in which case the value stays 0 and the next call
        // tries again.
        if (sVersionCode == 0) {
            synchronized (BaseApplication.class) {
                if (sVersionCode == 0) {
                    try {
                        sVersionCode = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 128).versionCode;
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return sVersionCode;
    }

    public static String getVersionName() {
        // If the installed version name is itself "0.0.0", the value never leaves the default
        // state and the package manager is asked again on every call.
        if (sVersionName.equalsIgnoreCase(sDefVersionName)) {
            synchronized (BaseApplication.class) {
                if (sVersionName.equalsIgnoreCase(sDefVersionName)) {
                    try {
                        sVersionName = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 128).versionName;
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return sVersionName;
    }

    public static String getChannel() {
        // Both null and empty strings fall back to "nochannel", so callers always receive a
        // non-empty channel.
        if(TextUtils.isEmpty(channel)){
            return "nochannel";
        }
        return channel;
    }

    public static void setChannel(String channel) {
        BaseApplication.channel = channel;
    }

    public static String cuid;

    public static String getCuid() {
        return cuid;
    }

    public void onCreate() {
        // The context is installed before any SDK init below, so modules that read it during their
        // own init find it already set.
        ContextHolder.installAppContext(CONTEXT);
        // Assigned here rather than in the constructor, so getBaseApplication returns null until
        // onCreate has run.
        app = this;
        com.syronix.pay.PaySdkInitializer
                .init()
                .setSdkRunning(false)
                .build();

        // 根据SPI机制加载模块
        com.syronix.spi.provider.ServiceLoader.load(com.syronix.spi.service.init.AppInitService.class)
                .init(CONTEXT);
        Log.e("task_init_userManager","onCreate  ");
        // 如果没有同意隐私权，先不继续往下执行
        if (!PrivacyPermissionHelper.needShowPrivacyTip()) {
            Log.e("task_init_userManager","onCreate  隐私权已通过，去初始化");
            onCreateInit();
        } else {
            Log.e("task_init_userManager","onCreate  隐私权未通过，暂不初始化");
        }
    }

    //使用任务列表注入初始化
    public void onCreateInit() {
        // Cronet must be initialised before initZybNetwork, which sets its DNS, cache and
        // listeners.
        CronetManager.init(CONTEXT);
        initZybNetwork();
        // Cold-boot timing starts after network setup, so mColdBootLastTime does not include the
        // work above.
        mColdBootStartTime = SystemClock.elapsedRealtime();
        final String reportId = AppInfoUtils.getProcessName(CONTEXT);
        PermissionHelper.setupPermissionCallback();
        com.baidu.homework.livecommon.LiveCommonManager.getInstance().init(CONTEXT, reportId, CONTEXT.getPackageName(), true, YKPocess.isLiveProcess(), true);

        // The listener is initialised with the context before getInstance is called and tasks are
        // added; start() runs only after every task has been queued.
        TaskListener.Companion.init(CONTEXT);
        // 任务注入
        TaskListener listener = TaskListener.Companion.getInstance();
        // This crash task runs immediately rather than through the listener, so it is active
        // before the queued tasks start.
        new com.baidu.homework.startup.apm.RuntimeCrashTask().execute();
        listener.addTask(new com.baidu.homework.startup.tasks.InitDataBaseTask());
        listener.addTask(new com.baidu.homework.startup.tasks.SmAntiInitTask());
        listener.addTask(new com.baidu.homework.startup.tasks.InitAntispamTask());
        listener.addTask(new com.baidu.homework.startup.tasks.LocalCrashLogTask());
        listener.addTask(new com.baidu.homework.startup.apm.SentryInitTask());
        listener.addTask(new com.baidu.homework.apm.SdkInitTask());
        listener.addTask(new com.baidu.homework.startup.apm.CrashSdkInitTask());
        // 如果是主进程或者直播进程常驻的参数
        if (TaskListener.Companion.isMainProcess() || YKPocess.isLiveProcess()) {
            listener.addTask(new com.baidu.homework.startup.apm.NLogRouterTask());
        }
        listener.addTask(new com.baidu.homework.apm.FlutterInitTask());
        listener.addTask(com.baidu.homework.apm.ApmTask.Companion.getInstance());
        listener.start();
        // 如果是主进程或者直播进程常驻的参数，使用延时启动
        if (TaskListener.Companion.isMainProcess() || YKPocess.isLiveProcess()) {
            // 整体的延时初始化的业务
            DelayTaskScheduler delayTaskScheduler = new DelayTaskScheduler(3000,
                    5000, 50, CONTEXT);
            // 延时的任务添加以及不同进程的初始化的分开
            if (TaskListener.Companion.isMainProcess()) {
                delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.AmapInitTask());
                delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.DesktopLyricLogTask());
                delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.ClientSamplingTask());
            }
            delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.BroadcastRegisterTask());
            delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.AdInitTask(CONTEXT));
            if (YKPocess.isLiveProcess()) {
                delayTaskScheduler.addTask(new com.baidu.homework.startup.delay.LiveProcessInitTask());
               CONTEXT.registerActivityLifecycleCallbacks(new LiveProcessActivityListener());
            }
            delayTaskScheduler.start();
            // 在此处进行的相关的初始化接口 崩溃平台等
            initCrab(reportId);
            // If application_onCreate was never set, it is still 0, and the logged figure is the
            // raw current time instead of a duration.
            Log.d("app_Lunch_time", "Meet Application onCreate : " + (System.currentTimeMillis() - application_onCreate));
            TimingReporter.stopT3Timer(true);
            // Computed only in the main or live process; in other processes mColdBootLastTime
            // stays 0.
            mColdBootLastTime = SystemClock.elapsedRealtime() - mColdBootStartTime;
        }
        WifiMacHook.installMacHook(CONTEXT);
        // Set last in this method, so a true value means the whole init path above has finished.
        HAS_INIT = true;
        Log.e("task_init_userManager","onCreateInit  ");
        Log.e("ZmsUtils","启动流媒体so开关："+SwitchConfig.getSwitchItem(SwitchKeyType.useNewSdk1).match);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            SwitchConfig.getSwitchItem(SwitchKeyType.useNewSdk_32);
        }else{
            Log.e("ZmsUtils", "android 12及以上版本 8.1.0版本");
        }
    }

    // 初始化 Crab
    private void initCrab(String reportPid) {
        CrashReporter.initCrashReport(CONTEXT, reportPid);
    }

    public void onLowMemory() {
        Downloader.trimMemory();
    }


    private void initZybNetwork(){
        // The switch enables Cronet and HttpDNS when it matches or when its value is empty; only a
        // non-matching switch with a non-empty value turns both off.
        AppSwitchItem httpDnsSwitch = SwitchConfig.getSwitchItem(SwitchKeyType.cronetHttpEnabledSwitch);
        boolean httpDns;
        if (httpDnsSwitch.match != 0 || TextUtils.isEmpty(httpDnsSwitch.val)) {
            httpDns = true;
        } else {
            httpDns = false;
        }
        // HttpDns的IP列表
        StringBuilder ipListStr = new StringBuilder();
        if (httpDns) {
            try {
                // An empty or malformed value makes the JSON parse throw; the exception is
                // swallowed and ipListStr stays empty, which selects the static list below.
                JSONObject json = new JSONObject(httpDnsSwitch.val);
                ArrayList<String> ipList =  GsonHolder.getGson().fromJson(String.valueOf(json.optJSONArray("ipList")),
                        new TypeToken<ArrayList<String>>(){}.getType());
                if (ipList != null) {
                  for (String ip : ipList) {
                      // Each address is followed by a semicolon, e.g. ["a","b"] becomes "a;b;".
                      ipListStr.append(ip).append(";");
                  }
                }
            } catch (Exception e) {
                // ignore exception
            }
        }
        String staticHttpDnsIpList;
        // nextInt(2) yields 0 or 1, so each of the two fixed addresses comes first about half the
        // time.
        int r = new Random().nextInt(2);
        StringBuilder sb = new StringBuilder();
        if (r == 0) {
            sb.append("203.0.113.10").append(";");
            sb.append("203.0.113.11").append(";");
        } else {
            sb.append("203.0.113.11").append(";");
            sb.append("203.0.113.10").append(";");
        }
        staticHttpDnsIpList = sb.toString();
        // The configured list wins whenever it yielded at least one address; otherwise the
        // randomised static pair is used.
        CronetManager.setHttpDns("bcebos.com;cdn-a.example;app-b.example;" +
                "app-c.example;app-d.example;myqcloud.com;app-e.example;app-f.example;app-g.example", "https://httpdns.example/dns-query{?dns}", TextUtils.isEmpty(ipListStr) ? staticHttpDnsIpList : ipListStr.toString());
        CronetSwitch.setCronetEnabled(httpDns);
        CronetSwitch.setHttpDnsEnabled(httpDns);
        // cacheDir
        File cacheDir = new File(getApplication().getFilesDir(),"cronet-cache-" + AppInfoUtils.getProcessName(getApplication()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Checked again after mkdirs, so the cache directory is set only if it exists or was
        // actually created.
        if (cacheDir.exists()) {
            CronetManager.setCacheDir(cacheDir.getAbsolutePath());
        }

        // The config callbacks are read whenever the perf manager needs IDs, so they return
        // current values rather than ones captured here.
        HttpPerfManager.getInstance().initConfig(new IHttpPerfConfig() {
            @Override
            public String getCuid() {
                return AppContext.getCuid();
            }

            @Override
            public String getDid() {
                return DidManager.getInstance().getDid();
            }

            @Override
            public String getAdid() {
                return ADidHelper.INSTANCE.getADid(getApplication());
            }
        });

        // The include and exclude pattern lists go to HttpPerfManager in its own order.
        String[] excludedUrlPatterns = new String[]{"^.*$"};
        String[] includedUrlPatterns = new String[]{""};
        HttpPerfManager.getInstance().init(includedUrlPatterns, excludedUrlPatterns, new IHttpPerfCallback() {
            @Override
            public void onResult(boolean success, HttpPerfMeter perfMeter) {
                // Query and fragment are stripped before logging so the warning shows only the
                // base URL.
                String url = pruneUrl(perfMeter.getPerfData("url"));
                if (!success) {
                    SLog.w("HttpPerfDebug", "Cronet FailedRequest: %s, detail:%s", url, perfMeter);
                }
            }
        });

        AppSwitchItem netMonitorSwitch = SwitchConfig.getSwitchItem(SwitchKeyType.ykNetMonitorSwitch);
        boolean netMonitor;
        // Same rule as the HttpDNS switch: on when matched or empty, otherwise off.
        if (netMonitorSwitch.match != 0 || TextUtils.isEmpty(netMonitorSwitch.val)) {
            netMonitor = true;
        } else {
            netMonitor = false;
        }
        if (netMonitor) {
            int allOpen = 0;
            try {
                JSONObject json = new JSONObject(netMonitorSwitch.val);
                // optInt returns 0 when the key is missing; an empty value throws JSONException,
                // which is caught, so allOpen stays 0.
                allOpen = json.optInt("allSampleOn");
                Log.i("BaseApplication","allOpen:" + allOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied to an effectively final local because the lambda below captures it.
            int finalAllOpen = allOpen;
            CronetManager.setNetPerfListener((key, params) -> {
                // Only successful-request events are forwarded, with a "ZBK_" prefix, and only
                // when allSampleOn was 1; with any other value the listener is installed but
                // forwards nothing.
                if (finalAllOpen == 1 && "NetPerf_CronetReqSuc".equals(key)) {
                    Statistics.INSTANCE.onNlogStatEvent("ZBK_" + key, params);
                }
            });
        }

        CronetManager.setStatisticsHandler(new StatisticsHandler() {
            @Override
            public void onStatEvent(String s, String[] strings) {
                Statistics.INSTANCE.onNlogStatEvent(s, strings);
            }

            @Override
            public boolean isPerformanceLogEnabled() {
                return Statistics.INSTANCE.enablePerformanceLog();
            }

            @Override
            public void onError(Throwable e) {
                ExceptionReporter.report(e);
            }
        });
        CronetManager.setTraceListener(new TraceListener() {
            @Override
            public void onTrace(String tag, String evid, String type, String msg, long cost) {
                AppTraceEvent event = new AppTraceEvent(tag, evid, type, msg);
                // The long cost is narrowed to int, which wraps if it exceeds the int range.
                event.setCost((int)cost);
                EventDispatcher.dispatch(event);
            }
        });
    }
    /**
     * Cuts at the earlier of "?" and "#": "a/b?x=1#f" gives "a/b", and "a/b#f?x" also gives "a/b".
     */
    private String pruneUrl(String rawUrl) {
        String pureUrl = rawUrl;
        if (rawUrl != null) {
            int qp = rawUrl.indexOf("?");
            int hp = rawUrl.indexOf("#");
            if (qp >= 0 && hp >= 0) {
                pureUrl = rawUrl.substring(0, Math.min(qp, hp));
            } else if (qp >= 0) {
                pureUrl = rawUrl.substring(0, qp);
            } else if (hp >= 0) {
                pureUrl = rawUrl.substring(0, hp);
            }
        }
        // If cutting leaves an empty string, as with "?x=1", the raw URL is returned instead; null
        // input is returned unchanged.
        if (!TextUtils.isEmpty(pureUrl)) {
            return pureUrl;
        }
        return rawUrl;
    }

    /**
     * Public and static so other code can check whether onCreateInit has completed, since privacy
     * gating can delay it.
     */
    public static boolean HAS_INIT = false;

    public static long application_onCreate = 0;

    /**
     * Both values use the elapsedRealtime clock, which keeps running through device sleep and is
     * not affected by wall-clock changes.
     */
    public static long mColdBootStartTime = 0;
    public static long mColdBootLastTime = 0;
}
