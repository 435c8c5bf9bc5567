/*
 * Process-wide static store of app, device and live-session values. The static block fills app
 * name, version and total memory once, on first use of the class. The remaining public fields are
 * plain mutable statics written and read elsewhere; PerformanceKit.init sets mLaggyMonitor from
 * config.
 */
package com.dradenor.yike.lib.performance;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.lib.performance.utils.DeviceUtils;
import com.dradenor.yike.lib.performance.utils.PackageUtils;

public class PerformanceParamCache {

    public static final String SYSTEM_PLATFORM = "Android"; //系统
    public static int MEMORY_TOTAL;
    public static String APP_NAME;
    public static String APP_VERSION;

    public static boolean mLaggyMonitor; // 卡顿监控开关
    public static int mLowBattery = 0;
    public static String mLiveRoomId = null;
    public static String mUserId = "-1";
    public static String mCourseId = ""; // 课程id
    public static String mLessonId = ""; // LessonId
    public static int mCurRoomType = 0; //直播间类型
    public static String mNetWorkType;
    public static float mRefreshRate = 60; // 屏幕刷新率。
    public static int mCurRoomStatus = 0; // 当前角色的状态
    public static int mUseContainer = 0; // 是否使用容器化
    public static int mMemoryCur = 0; // 当前内存
    public static int mMemoryUsed = 0; //内存占用率
    public static int mFdCount = 0; // FD数目
    public static int mCpuRate = 0; // CPU占用率
    public static int mCurFps = 0; // 帧率
    public static int mThreadCount = 0; // 线程数
    public static int mMainThreadTime = 0; // 主线程时长
    public static int mEntranceRoomStaus = 0; // 当前业务
    public static int mCaton = 0; // 卡顿属性
    public static int mBlackWhiteScreen = 0; // 黑白屏
    public static int mStreamConn = 0; // 拉流时长
    public static int mExitLiveRoom = 0; // 退出直播间

    public static int mCourseWareDownloadStatus = 0;
    public static String mCourseWareId = "";
    public static String mCourseWareName = "";
    public static int mCourseWareUnzipStatus = 0;
    public static long mCourseWareDownLoadTime = 0;

    public static boolean mSignalMatch;

    static {
        // Runs on first access to the class, so AppContext must already hold a context by then.
        APP_NAME = PackageUtils.getAppName(AppContext.getContext());
        APP_VERSION = PackageUtils.getVersionName(AppContext.getContext());
        // Divides in float and truncates to int; for example, 4194304 from getTotalMemorySize
        // becomes 4096. The unit follows whatever that method returns.
        MEMORY_TOTAL = (int) ((DeviceUtils.getTotalMemorySize() * 1.0f) / 1024);
    }
}
