/*
 * Finds out which process the code runs in, and starts or stops the separate live process. The
 * process name is looked up once from ActivityManager by pid and then cached. isLiveProcess checks
 * that name's suffix. startLiveProcess and stopLiveProcess call static methods of the live service
 * class by reflection, so a missing class or method only produces an error log.
 */
package com.dradenor.communication.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.dradenor.privacy.ContextHolder;

/**
 * 直播双进程的入口: 判断当前进程, 拉起和结束直播进程 (LiveProcessService 所在的 :live 进程)
 */
public class YKPocess {

    /**
     * 直播进程名的后缀, 与 manifest 中 LiveProcessService 的 android:process 一致
     */
    public static final String LIVE_PROCESS_SUFFIX = ":live";

    /**
     * 本进程开始初始化的时间 (类加载时, 即 Application 启动时)
     */
    public static long startInitTime = System.currentTimeMillis();

    /**
     * 直播进程的服务; 按名称调用它的 startService/stopService, 使本类不依赖直播进程的实现 (它们互相引用)
     */
    private static final String LIVE_PROCESS_SERVICE = "com.dradenor.communication.core.client.LiveProcessService";

    private static volatile boolean sOpenMulProcess = true;
    private static volatile String sProcessName;

    public static class L {
        public static void e(String tag, String msg) {
            Log.e(tag, msg == null ? "" : msg);
        }
    }

    public static String getProcessName() {
        // The cache is written only when a name is found; with no Context the method returns an
        // empty string and the next call tries again.
        if (sProcessName == null) {
            String name = null;
            Context context = ContextHolder.getContext();
            if (context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && am.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            name = info.processName;
                            break;
                        }
                    }
                }
                // With no pid match, the name falls back to the package name, which is the default
                // name of the main process.
                if (name == null) {
                    name = context.getPackageName();
                }
            }
            if (name == null) {
                return "";
            }
            sProcessName = name;
        }
        return sProcessName;
    }

    public static boolean isLiveProcess() {
        // For example, a process named pkg:live gives true, while the empty name from a missing
        // Context gives false.
        return getProcessName().endsWith(LIVE_PROCESS_SUFFIX);
    }

    /**
     * 是否使用独立的直播进程; 关闭时不拉起直播进程
     */
    public static void setIsOpenMulProcess(boolean open) {
        sOpenMulProcess = open;
    }

    /**
     * 拉起直播进程; 它启动后与主进程互相绑定
     */
    public static void startLiveProcess() {
        // The switch only blocks starting; stopLiveProcess always tries.
        if (!sOpenMulProcess || isLiveProcess()) {
            return;
        }
        callLiveService("startService");
    }

    public static void stopLiveProcess() {
        callLiveService("stopService");
    }

    private static void callLiveService(String method) {
        try {
            // The target must be a public static no-arg method; invoke(null) passes no instance,
            // and any exception, including one thrown inside the method, lands in the catch.
            Class.forName(LIVE_PROCESS_SERVICE).getMethod(method).invoke(null);
        } catch (Exception e) {
            L.e("YKPocess", method + " failed " + Log.getStackTraceString(e));
        }
    }
}
