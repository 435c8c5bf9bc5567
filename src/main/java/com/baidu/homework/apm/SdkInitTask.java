/*
 * Launch task whose prepare step sets up the app's SDKs one after another on the thread that runs
 * it. The order is fixed: push, login, routing and the H5 container, a background crash upload,
 * UBA, login union, memory check, the app-state listener, statistics, device id, and then A/B
 * testing. Device id and A/B testing come after login because both read the uid from LoginUtils.
 * initStatistics installs the app-wide ActivityLauncher hook, and the device-id callback adds to
 * the same Statistics properties that initStatistics writes. In the live process the task takes
 * base priority 2.
 */
package com.baidu.homework.apm;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.device.DidManager;
import com.baidu.homework.base.ActivityLauncher;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.base.NlogConfigProvider;
import com.baidu.homework.base.RlogReporter;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.NetCommonParams;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.uba.api.IUBAInitService;
import com.baidu.homework.uba.api.InitProperties;
import com.baidu.homework.zybloginunion.LoginUnionUtils;
import com.homework.abtest.AbTestEnv;
import com.homework.abtest.AbTestManager;
import com.homework.abtest.NetErrorCode;
import com.homework.abtest.callback.AbTestErrorListener;
import com.homework.abtest.callback.AbTestEvent;
import com.homework.abtest.callback.AbTestEventListener;
import com.homework.abtest.callback.AbTestInfoProvider;
import com.homework.launchmanager.dispatcher.TaskListener;
import com.homework.launchmanager.task.BaseTask;
import com.syronix.airclass.push.PushInitializer;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IMemoryCheckService;
import com.syronix.export.HybridManager;
import com.syronix.export.RouteConfig;
import com.baidu.homework.router.LiveWebRouterService;
import com.baidu.homework.router.NoOpCallback;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.dradenor.log.SLog;
import com.dradenor.net.ZybNetwork;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.router.ServiceFactory;

/**
 * 各类SDK初始化
 */
public class SdkInitTask extends BaseTask {

    /**
     * Created once with the task and passed to NlogStatistics.init in initStatistics.
     */
    private final NlogConfigProvider initCallback = new NlogConfigProvider();

    public SdkInitTask() {
        setTag("BaseSdkInitTask");
    }

    @Override
    public int getBasePriority() {
        // The live process gets base priority 2; every other process keeps the value BaseTask
        // returns.
        if (YKPocess.isLiveProcess()) {
            return 2;
        }
        return super.getBasePriority();
    }

    @Override
    public void prepare() {
        Log.v("DispatcherLog", "BaseSdkInitTask run start");
        PushInitializer.initPush(BaseApplication.getApplication());
        // Login runs first in the sequence; initDeviceId and initAbTest later read the uid from
        // the same LoginUtils instance.
        initPassport();
        //初始化路由，包含h5容器的配置，需要放在h5容器使用前
        initRouter();
        // This only queues the crash upload on a worker thread and does not wait, so the upload
        // may overlap the steps below.
        initDeferredTasks();
        initUba();
        initLoginUnion();

        initMemoryCheck();

        registerAppStateListener();

        //初始化NLOG统计，各类参数
        initStatistics();

        initDeviceId();
        // A/B testing is last, so its info provider and the device-id step see the login already
        // set up above.
        initAbTest();
        Log.v("DispatcherLog", "BaseSdkInitTask run end");
    }

    private void initLoginUnion() {
        LoginUnionUtils.init("projectC");
    }

    /**
     * Offline mode is on only in QA or debug builds; the config and a LiveWebRouterService built
     * on the application are both handed to HybridManager.
     */
    private void initRouter() {
        // 初始化路由
        HybridManager.getInstance().initWithConfig(new RouteConfig
                .Builder()
                .setEnabled(true)
                .setOffline(BaseApplication.isQaOrDebug())
                .setPreloadConfig(new NoOpCallback())
                .build(), new LiveWebRouterService(BaseApplication.getApplication())
        );

        // 直播进程中的 WebView 使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // WebView.setDataDirectorySuffix exists from API 28 and must be called before any
            // WebView is created in the process; the live process uses its process name as the
            // suffix, so its WebView data is kept apart from the app's other processes.
            if (YKPocess.isLiveProcess()) {
                Log.v("DispatcherLog", "BaseSdkInitTask initHybrid setDataDirectorySuffix");
                try {
                    WebView.setDataDirectorySuffix(YKPocess.getProcessName());
                } catch (Exception e) {
                    // Debug builds turn a failure into a crash so it shows up; other builds carry
                    // on without the suffix.
                    if (AppContext.isDebug()) {
                        throw new RuntimeException(e.getMessage());
                    }
                }
            }
        }
    }

    private void initUba() {
        // If ServiceFactory has no UBA service registered, UBA setup is skipped entirely.
        IUBAInitService ubaInitService = ServiceFactory.getService(IUBAInitService.class);
        if (ubaInitService != null) {
            boolean isDebug = false;
            InitProperties.Builder builder = new InitProperties.Builder();
            // The start time is the launch TaskListener's start time, and cuid and channel come
            // from BaseApplication; the two numbers 20 and 100 are passed together to
            // setUploadLimits.
            InitProperties initProperties = builder
                    .setStartTime(TaskListener.Companion.getInstance().getStartTime())
                    .setAppKey("YOUR_UBA_APP_KEY")
                    .setCuid(BaseApplication.getCuid())
                    .setDebug(isDebug)
                    .setUploadLimits(20, 100)
                    .setChannel(BaseApplication.getChannel())
                    .setUploadUrl("https://logs.example/log/performance/uba/na")
                    .build();
            ubaInitService.init(initProperties);
        }
    }

    private void registerAppStateListener() {
        // State 1 puts ZybNetwork into monitor mode and state 3 takes it out; any other state
        // leaves the mode as it is.
        ApplicationStatus.registerApplicationStateListener(new ApplicationStatus.ApplicationStateListener() {
            @Override
            public void onApplicationStateChange(int newState) {
                // 1: 有运行中的 Activity，3: Activity 均已停止
                if (newState == 1) {
                    ZybNetwork.getInstance().enterMonitorMode();
                } else if (newState == 3) {
                    ZybNetwork.getInstance().exitMonitorMode();
                }
            }
        });
    }

    /**
     * 在工作线程中执行的任务
     */
    private void initDeferredTasks() {
        // Saved crash reports are sent through ThreadUtils, off the thread running prepare, so
        // startup does not block on the upload.
        ThreadUtils.execute(new PriorityTask() {
            @Override
            public void work() {
                RlogReporter.sendSavedCrashes();
            }
        });
    }


    /**
     * The returned service is thrown away; the call only makes sure the memory-check service is
     * obtained at launch.
     */
    private void initMemoryCheck() {
        // 启动时初始化内存检测服务
        ServiceManager.getInstance().getService(IMemoryCheckService.class);
    }


    /**
     * 初始化通行证信息
     */
    private void initPassport() {
        // Any exception from LoginUtils init is printed and swallowed, so the remaining SDK setup
        // still runs.
        try {
            Log.e("task_init_userManager", "initPassport  ");
            LoginUtils.getInstance().init(BaseApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatistics() {
        // The system default WebView user agent is stored under both the EKUA and EKUV keys before
        // NlogStatistics is initialized with the cuid.
        String ua = WebSettings.getDefaultUserAgent(BaseApplication.getApplication().getApplicationContext());
        Statistics.INSTANCE.setTFKv("EKUA", ua);
        Statistics.INSTANCE.setTFKv("EKUV", ua);
        NlogStatistics.init(BaseApplication.getApplication(), initCallback, BaseApplication.getCuid());

        // The launcher installed here opens no pages: each of its three callbacks only records a
        // tracker event with the request URL and params, and a null inputBase records nothing.
        AppContext.setActivityLauncher(new ActivityLauncher() {
            @Override
            public void openInputPage(Activity activity, InputBase inputBase) {
                if (inputBase != null) {
                    // An open request is recorded with the event type reqStart.
                    EventConfiguration eventConfiguration =
                            new EventConfiguration().setEventType("reqStart")
                                    .setActivity(activity).setUrl(inputBase.__url)
                                    .setParams(inputBase.getParams().toString());
                    ZybTracker.INSTANCE.addTrackerEvent(eventConfiguration);
                }
            }

            @Override
            public void replaceInputPage(Activity activity, InputBase inputBase) {
                if (inputBase != null) {
                    // A replace request is recorded with the event type reqFail.
                    EventConfiguration eventConfiguration =
                            new EventConfiguration().setEventType("reqFail")
                                    .setActivity(activity).setUrl(inputBase.__url)
                                    .setParams(inputBase.getParams().toString());
                    ZybTracker.INSTANCE.addTrackerEvent(eventConfiguration);
                }
            }

            @Override
            public void openInputPageWithSource(Activity activity, InputBase inputBase, String s) {
                if (inputBase != null) {
                    EventConfiguration eventConfiguration =
                            new EventConfiguration().setEventType("reqSucc")
                                    .setActivity(activity).setUrl(inputBase.__url)
                                    .setParams(inputBase.getParams().toString());
                    ZybTracker.INSTANCE.addTrackerEvent(eventConfiguration);
                }
            }
        });
    }

    private void initDeviceId() {
        // The device id is set up with the app name and the current uid as a string; when the
        // fetch callback runs, it publishes the returned did both as a common network parameter
        // and as a global Statistics property.
        DidManager.Companion.getInstance()
                .init("projectC", String.valueOf(LoginUtils.getInstance().getUid()))
                .fetch(BaseApplication.getApplication(), (context, didData) -> {
                    NetCommonParams.put("did", didData.getDid());
                    Statistics.INSTANCE.setGlobalProperties("did", didData.getDid());
                    SLog.d("DidHelper", "did: " + didData);
                });
    }

    private void initAbTest() {
        // The TEST environment is picked only when the build is QA or debug and the host list
        // contains "qahost"; a QA build whose host list lacks it still uses ONLINE.
        boolean isTestHost = BaseApplication.isQaOrDebug() && HttpConfigProxy.getHostList().contains("qahost");
        // request() is called last in the chain, after the environment, info provider and both
        // listeners are attached.
        AbTestManager.init(BaseApplication.getApplication()).setDebug(false)
                .setEnv(isTestHost ? AbTestEnv.TEST : AbTestEnv.ONLINE).setInfoProvider(new AbTestInfoProvider() {
            @Override
            public String getAppName() {
                return "projectC";
            }

            @Override
            public String getUid() {
                // The uid is read on each call, not captured, so the provider returns whatever uid
                // LoginUtils holds at the moment it is asked.
                return String.valueOf(LoginUtils.getInstance().getUid());
            }

            @Override
            public String getCuid() {
                return BaseApplication.getCuid();
            }

            @Override
            public String getChannel() {
                return BaseApplication.getChannel();
            }

            @Override
            public String getType() {
                return "0";
            }
        }).setEventListener(new AbTestEventListener() {
            @Override
            public void onEvent(AbTestEvent event) {

            }
        }).setErrorListener(new AbTestErrorListener() {
            @Override
            public void handleNetError(NetErrorCode netErrorCode) {
                if (netErrorCode == NetErrorCode.OVERTIME) {
                }
            }
        }).request();
    }

}
