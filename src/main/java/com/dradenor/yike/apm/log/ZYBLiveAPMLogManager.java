/*
 * Builds APM log records for a live classroom on a producer looper and hands them to queues
 * supplied by the caller. After prepareToLaunch stores the performance and signaling queues and
 * creates the producer runnable, launch posts that runnable. While the dispatch manager reports
 * status 1, the runnable builds a periodic performance record at the configured interval, then
 * reschedules itself. Event records and signaling records are built in runnables posted to the
 * same static handler, so all record assembly runs on one looper; stop clears that handler, and
 * later event calls are dropped until launch recreates it. Each performance record merges the
 * monitor snapshot, static device fields, the shared room and courseware models and a persisted
 * crash flag, and sustained high CPU, memory and thread counts trigger an all-thread stack dump on
 * a second looper.
 */
package com.dradenor.yike.apm.log;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.gson.GsonUtils;
import com.dradenor.net.IpUtils;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMBusinessBaseModel;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMCoursewareModel;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSwitchModel;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSystemInformationModel;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMPerformanceModel;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMSignalingModel;
import com.dradenor.yike.apm.dispatch.ZYBLiveAPMDispatchManager;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorManager;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMMonitorReportModel;
import com.dradenor.yike.lib.performance.utils.PackageUtils;
import com.dradenor.yike.apm.util.ZYBLiveAPMThreadHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class ZYBLiveAPMLogManager {
    /**
     * Static handler on the producer looper; every record-building runnable is posted here, and
     * stop sets it to null, which makes the generate methods return without posting.
     */
    private static Handler mLogHandler = new Handler(ZYBLiveAPMThreadHelper.getProducerLooper());
    private static ZYBLiveAPMCoursewareModel mCoursewareModel = new ZYBLiveAPMCoursewareModel();

    /**
     * Shared room model read by every performance record and native signaling record;
     * userEnterRoom and userLeaveRoom write flags into whichever instance
     * collectBusinessBaseInformation last set.
     */
    private static ZYBLiveAPMBusinessBaseModel mRoomModel = new ZYBLiveAPMBusinessBaseModel();
    /**
     * Device and app fields filled once by the static block and copied into each performance
     * record.
     */
    private static ZYBLiveAPMSystemInformationModel mSysModel = new ZYBLiveAPMSystemInformationModel();

    /**
     * Count of periodic records built; every 60th one writes a progress line to the Arc log.
     */
    private int mIncreCount = 0;
    private final int mDefCount = 60;
    private static LinkedBlockingQueue<ZYBLiveAPMPerformanceModel> mAPMCachedPerformanceQueue;
    private static LinkedBlockingQueue<ZYBLiveAPMSignalingModel> mAPMCachedSignalingQueue;

    /**
     * Last live-process status parsed from a situation-11 event; it is stamped into every later
     * record as lps until another such event changes it.
     */
    private int mLiveProcessStatus;
    private PerformanceProducerRunnable mPerformanceProducerRunnable;
    private volatile boolean isHeavyStackOpen;
    /**
     * Number of consecutive records over all three heavy-stack thresholds; the first record that
     * falls below any of them resets it to zero.
     */
    private volatile int mAccumulateTime = 0;
    /**
     * These defaults apply when the switch config has no heavy_stack item; launch overwrites them
     * from config when the item exists.
     */
    private int mCollectCountThreshold = 10;
    private float mCpuThreshold = 90.0f;
    private int mThreadhreshold = 150;
    private int mMemoryThreshold = 500;
    private int mFDThreshold = 500;
    /**
     * Handler on a separate looper, so the all-thread stack dump does not run on the producer
     * looper that builds records.
     */
    private Handler mHandler = new Handler(ZYBLiveAPMThreadHelper.getWoodpeckerLooper());

    static {
        // Runs once when the class is first used, so AppContext must already be able to return the
        // cuid and context at that point.
        mSysModel.i = AppContext.getCuid();
        mSysModel.an = PackageUtils.getAppName(AppContext.getContext());
        mSysModel.av = PackageUtils.getVersionName(AppContext.getContext());
        mSysModel.sp = "Android";
        mSysModel.sv = android.os.Build.VERSION.RELEASE;
        mSysModel.ny = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        mSysModel.v = "1";
    }

    public static class ZYBLiveAPMLogManagerHolder {
        /**
         * Created when getInstance first touches the holder class, which the JVM initializes once,
         * giving a single instance without explicit locking.
         */
        private static ZYBLiveAPMLogManager INSTANCE = new ZYBLiveAPMLogManager();

        private ZYBLiveAPMLogManagerHolder() {
        }
    }

    /**
     * 创建 ZYBLiveAPMLogManager
     */
    private ZYBLiveAPMLogManager() {

    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static ZYBLiveAPMLogManager getInstance() {
        return ZYBLiveAPMLogManagerHolder.INSTANCE;
    }

    /**
     * 准备启动apm log 生成模块
     */
    public void prepareToLaunch(LinkedBlockingQueue<ZYBLiveAPMPerformanceModel> cachedPerformanceQueue, LinkedBlockingQueue<ZYBLiveAPMSignalingModel> cachedSignalingQueue) {
        // The queues go into static fields, so the producer runnable and the posted event
        // runnables reach them without a manager reference; launch posts the runnable created
        // here, so this call must come first.
        mAPMCachedPerformanceQueue = cachedPerformanceQueue;
        mAPMCachedSignalingQueue = cachedSignalingQueue;
        mPerformanceProducerRunnable = new PerformanceProducerRunnable(this);
    }

    /**
     * 开始生产log entity模型
     */
    public void launch() {
        // A missing switch config or heavy_stack item leaves the earlier thresholds and on/off
        // flag unchanged; match 1 turns stack dumping on, and any other value turns it off.
        if(ZYBLiveAPMConfigManager.getInstance().getSwitchConfig() != null) {
            ZYBLiveAPMSwitchModel.ZYBLiveAPMHeavyStackSwitchItem heavyStackSwitchItem = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().heavy_stack;
            if (null != heavyStackSwitchItem) {
                isHeavyStackOpen = heavyStackSwitchItem.match == 1 ? true : false;
                mCollectCountThreshold = heavyStackSwitchItem.collect_count;
                mCpuThreshold = heavyStackSwitchItem.cpu;
                mMemoryThreshold = heavyStackSwitchItem.mem;
                mThreadhreshold = heavyStackSwitchItem.thread;
                mFDThreshold = heavyStackSwitchItem.fd;
            }
        }
        // stop nulls the static handler, so a relaunch builds a new one on the same producer
        // looper.
        if (null == mLogHandler) {
            mLogHandler = new Handler(ZYBLiveAPMThreadHelper.getProducerLooper());
        }

        // Starts the periodic loop; the runnable reposts itself after each pass.
        mLogHandler.post(mPerformanceProducerRunnable);
    }

    /**
     * 停止生产log entity模型
     */
    public void stop() {
        if (null != mPerformanceProducerRunnable) {
            mPerformanceProducerRunnable.stop();
        }
        if (null != mLogHandler) {
            // Dropping all pending callbacks removes the next scheduled pass of the producer
            // runnable, which ends the periodic loop; event runnables queued but not yet run are
            // dropped too.
            mLogHandler.removeCallbacksAndMessages(null);
            mLogHandler = null;
        }
    }

    /**
     * 进入课堂回调
     */
    public void userEnterRoom() {
        if (null != mRoomModel) {
            // hi is copied into every later performance record; situations 4, 6, 7 and 8 override
            // it on their own record only.
            mRoomModel.hi = 1;
        }
    }

    /**
     * 离开课堂回调
     */
    public void userLeaveRoom() {
        if (null != mRoomModel) {
            // qlr set here is copied into each later performance record through
            // assemblePerformanceRecord.
            mRoomModel.qlr = 1;
        }
    }

    /**
     * 收集课件信息
     */
    public void collectCoursewareInforamtion(ZYBLiveAPMCoursewareModel coursewareModel) {
        // Stores the caller's reference rather than copying fields, so later changes the caller
        // makes to the same object appear in later records.
        mCoursewareModel = coursewareModel;
    }

    /**
     * 收集课堂信息
     */
    public void collectBusinessBaseInformation(ZYBLiveAPMBusinessBaseModel roomModel) {
        // Replacing the model also leaves behind any hi or qlr flags that userEnterRoom or
        // userLeaveRoom set on the previous instance.
        mRoomModel = roomModel;
    }

    /**
     * 打点事件
     *
     * @param currentSituation
     */
    public void generatePerformanceEventWithSituation(final int currentSituation, final Map<String, String> eventData) {
        // Events are dropped unless the dispatch manager reports status 1, the same gate the
        // periodic producer uses.
        if (!(ZYBLiveAPMDispatchManager.getInstance().getStatus() == 1)) {
            return;
        }
        if (null == mLogHandler) {
            return;
        } else {
            // Building runs later on the producer looper and reads the caller's eventData map at
            // that time, not when this method is called.
            mLogHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZYBLiveAPMPerformanceModel record = generatePerformanceWithEvent(currentSituation, eventData);
                    if (null != mAPMCachedPerformanceQueue) {
                        mAPMCachedPerformanceQueue.offer(record);
                        // 打点上传 生成log日志之后立即停止发送,防止log日志阻塞上传队列
                        if(8 == currentSituation){
                            // The pause comes after the offer, and only when a performance queue
                            // exists; with a null queue, neither the offer nor the pause happens.
                            ZYBLiveAPMDispatchManager.getInstance().pause();
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据事件类型生成性能log记录实体
     *
     * @param reason
     * @return
     */
    private synchronized ZYBLiveAPMPerformanceModel generatePerformanceWithEvent(int reason, Map<String, String> eventData) {
        // Synchronized on the singleton, so the periodic pass and event runnables build records
        // one at a time, including the updates to the heavy-stack counter and the live-process
        // status.
        ZYBLiveAPMPerformanceModel performanceRecord = new ZYBLiveAPMPerformanceModel();
        assemblePerformanceRecord(performanceRecord);
        // The switch runs after assembly, so each case overrides a field assemblePerformanceRecord
        // filled: for example, situation 2 forces lag to 1 even if the monitor reported 0, and
        // situation 6 sets hi to 2 whatever the room's hi was.
        switch (reason) {
            case 0:
                break;
            case 1:
                performanceRecord.cr = 1;
                break;
            case 2:
                performanceRecord.lag = 1;
                break;
            case 3:
                performanceRecord.bwt = 1;
                break;
            case 4:
                performanceRecord.hi = -1;
                break;
            case 5:
                performanceRecord.mlt = -1;
                break;
            case 6:
                performanceRecord.hi = 2;
                break;
            case 7:
                performanceRecord.hi = 3;
                break;
            case 8:
                performanceRecord.hi = 4;
                break;
            case 11:
                try {
                    if (eventData != null && eventData.containsKey("status")) {
                        // A status that is not an integer is printed and ignored, leaving the
                        // previous status in place; for example, a status of "3" makes this record
                        // and all later ones carry lps 3.
                        mLiveProcessStatus = Integer.parseInt(eventData.get("status"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // Set even when assembly returned early for lack of monitor data.
        performanceRecord.lps = mLiveProcessStatus;

        // A record that read the stored crash flag clears it, so the crash is attributed to the
        // first record after it that has monitor data.
        return performanceRecord;
    }

    /**
     * 每次发起打点清理数据
     */
    private void clearCache() {
        DataStorage.putUserBoolean("pfCrashInfo", false);
    }
   /**
    * 打room 0 or 1 信令日志
    * @param signalingData
    * @param activeChannel 0: native; 1: fe
    */
    public void generateEventWithSignalingData(final String signalingData, final int activeChannel, final int eventCode, final Map<String, String> extMap) {
        // As with event records, signaling logs are dropped once stop has cleared the handler.
        if (null == mLogHandler) {
            return;
        }
        mLogHandler.post(new Runnable() {
            @Override
            public void run() {
                // activeChannel picks the source: 0 enriches a native signal from extMap and the
                // room model, 1 keeps a front-end signal mostly as parsed, and other values log
                // nothing.
                switch (activeChannel) {
                    case 0: {
                        try {
                            // Any exception below, including an invalid JSON string or a null
                            // extMap, is caught and written to the Arc log at level 4, and nothing
                            // is queued for that signal.
                            ZYBLiveAPMSignalingModel signalingModel = GsonUtils.fromJsonSafe(signalingData.toString(), ZYBLiveAPMSignalingModel.class);
                            Arc.writeLogWithType("room", 2, "ReceiveSignal", "ro = " + eventCode + " Native:" + signalingData, "", "", "");
                            // Signal number 34000 gives xt 2; every other number, including a
                            // missing one, gives 1.
                            String xt = "34000".equals(extMap.get("sigNo")) ? "2" : "1";
                            JSONObject jo = new JSONObject(signalingData);
                            String coid = "";
                            int pn = 0;
                            // coid and pn come from the optional c object's pg and i keys; without
                            // that object they stay empty and 0, so pn is sent as "0".
                            JSONObject c = jo.optJSONObject("c");
                            if (c != null) {
                                coid = c.optString("pg");
                                pn = c.optInt("i");
                            }
                            String trd = extMap.get("traceID");
                            if (!TextUtils.isEmpty(trd)) {
                                signalingModel.trd = trd;
                            }
                            signalingModel.uid = mRoomModel.userID;
                            signalingModel.cuid = AppContext.getCuid();
                            // Room and session fields and a fresh 13-digit log id are added only
                            // when extMap carries a non-empty signal number.
                            if (!TextUtils.isEmpty(extMap.get("sigNo"))) {
                                signalingModel.mg = extMap.get("sigNo");
                                signalingModel.smt = extMap.get("smt");
                                signalingModel.cd = mRoomModel.cd;
                                signalingModel.ld = mRoomModel.ld;
                                signalingModel.si = mRoomModel.si;
                                signalingModel.nu = "0";
                                signalingModel.no = "3";
                                signalingModel.mid = "";
                                signalingModel.li = ZYBLiveAPMLogManager.generateLid(13);
                            }
                            signalingModel.ro = String.valueOf(eventCode);
                            String stime = extMap.get("sigTime");
                            // The sender's sigTime is kept when present; otherwise the local
                            // current time is used.
                            if (TextUtils.isEmpty(stime)) {
                                signalingModel.t = String.valueOf(DateRangeUtils.getCurrentTime());
                            } else {
                                signalingModel.t = stime;
                            }
                            signalingModel.xt = xt;
                            signalingModel.coid = coid;
                            signalingModel.pn = String.valueOf(pn);
                            signalingModel.crcl = mRoomModel.crcl; // 崩溃收集等级
                            signalingModel.pl = extMap.get("pl");
                            signalingModel.av = PackageUtils.getVersionName(AppContext.getContext()); // app版本号
                            signalingModel.sp = "Android";
                            signalingModel.crt = mRoomModel.roomType;
                            signalingModel.crs = mRoomModel.roomStatus;
                            if (null != mAPMCachedSignalingQueue) {
                                mAPMCachedSignalingQueue.offer(signalingModel);
                            }

                        } catch (Exception e) {
                            Arc.writeLogWithType("room", 4, "ReceiveSignal", e.getMessage(), "", "", "");
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Unlike the native branch, this path has no try/catch: a null signalingData
                    // escapes the posted runnable on the producer looper; an unparsable one is skipped.
                    case 1:
                        ZYBLiveAPMSignalingModel signalingModel = GsonUtils.fromJsonSafe(signalingData.toString(), ZYBLiveAPMSignalingModel.class);
                        if (null == signalingModel) {
                            break;
                        }
                        Arc.writeLogWithType("room", 2, "ReceiveSignal", "ro = " + eventCode + " FE:" + signalingData, "", "", "");
                        // Unlike the native branch, the time here is always the local current
                        // time, and no uid, cuid or log id is added.
                        signalingModel.t = String.valueOf(DateRangeUtils.getCurrentTime()); // 上报时间
                        signalingModel.sp = "Android";
                        signalingModel.av = PackageUtils.getVersionName(AppContext.getContext()); // app版本号
                        // With no room model, crt, crs and crcl keep whatever the parsed JSON
                        // supplied.
                        if (null != mRoomModel) {
                            signalingModel.crt = mRoomModel.roomType;
                            signalingModel.crs = mRoomModel.roomStatus;
                            signalingModel.crcl = mRoomModel.crcl; // 崩溃收集等级
                        }
                        if (null != mAPMCachedSignalingQueue) {
                            mAPMCachedSignalingQueue.offer(signalingModel);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 组装log记录
     *
     * @param record
     */
    private void assemblePerformanceRecord(ZYBLiveAPMPerformanceModel record) {
        // Without a monitor snapshot, the record keeps only the fields the caller's switch sets,
        // and the crash flag, heavy-stack counter and room data are left untouched.
        ZYBLiveAPMMonitorReportModel reportModel = ZYBLiveAPMMonitorManager.getInstance().getMonitorData();
        if (null == reportModel) {
            return;
        }
        // 基本信息
        record.li = generateLid(13);                         // 日志id
        record.t = String.valueOf(DateRangeUtils.getCurrentTime());          // 上报时间
        record.i = mSysModel.i;                              // 设备uuid
        record.an = mSysModel.an;                            // app名称
        record.av = mSysModel.av;                            // app版本号
        record.v = mSysModel.v;                              // 整个log 版本号
        record.sp = mSysModel.sp;                            // 手机系统平台,如Android/iOS
        record.sv = mSysModel.sv;                            // 手机系统版本号
        record.ny = mSysModel.ny;                            // 手机品牌和型号
        record.ip = IpUtils.getIpAddress(AppContext.getContext());   // ip地址(客户端ip)

        // 性能情况
        record.fp = reportModel.fps;                         // 帧率
        record.thc = reportModel.threadCount;                // 线程数
        // The int casts truncate the monitor values: for example, a CPU usage of 93.7 becomes 93
        // before the threshold check below.
        record.cp = (int) reportModel.calcedCpuUsage;        // cpu使用率
        record.om = (int) reportModel.percentOfAppUsedMemory; // 内存使用率
        record.memc = (int) reportModel.memoryOfAppUsed;      // 进程占内存
        record.memt = (int) reportModel.memoryOfSystem;       // 系统可用内存
        record.lag = reportModel.lag;                        // 卡顿,1:是,0:否
        record.lb = reportModel.lowBattery;                  // 低电量,1:是,0:否
        record.cc = reportModel.coresCount;                  // 透出硬件核心数
        record.acc = reportModel.activeCoresCount;           // 活跃核心数
        record.mtt = (int) reportModel.mainThreadTime;        // 主线程timer
        record.n = reportModel.netType;                      // 网络类型, wi-fi 等
        record.fd = reportModel.fdCount;                     // fd文件数

        // 录屏、截屏
        record.utc = reportModel.userScreenRecord;           // 用户录屏
        record.uts = reportModel.userScreenShot;

        // 新卡顿字段
        record.hot = reportModel.mediaCartonModel.hot;              // 发生次数
        record.kr = reportModel.mediaCartonModel.kr;               // 卡顿率
        record.kg = reportModel.mediaCartonModel.kg;               // 卡顿间隔
        record.ks = reportModel.mediaCartonModel.ks;               // 卡顿总时长
        record.met = reportModel.mediaCartonModel.met;                 // 最大卡顿时长
        record.mrt = reportModel.mediaCartonModel.mrt;                     // 分辨率
        record.mes = reportModel.mediaCartonModel.mes;                     // 编码格式
        record.ltc = reportModel.mediaCartonModel.ltc;              // 卡顿次数
        record.jc = reportModel.mediaCartonModel.jc;                       // 卡顿严重程度
        record.bjc = reportModel.mediaCartonModel.bjc;                       // 重度卡顿次数
        record.mfps = reportModel.mediaCartonModel.mfps;                     // 疑似卡顿帧

        record.tst = reportModel.mediaCartonModel.tst;          // 卡顿时间  总时长
        record.gfc = reportModel.mediaCartonModel.gfc;                 // 冻结次数
        record.mer = reportModel.mediaCartonModel.mer;                     // 最大冻结时间
        record.mut = reportModel.mediaCartonModel.mut;                     // 无冻结运行时间
        // 系统信息
        record.uid = mRoomModel.userID;                                   // 用户uid
        record.si = mRoomModel.si;                                        // 该会话的唯一标识
        record.ld = mRoomModel.ld;                                        // 加载类型
        record.crcl = mRoomModel.crcl;                                    // 崩溃收集等级
        record.qlr = mRoomModel.qlr;                                      // 上课服务质量
        record.crt = mRoomModel.roomType;                                 // 课堂类型 1小班课 2直播课
        record.crs = mRoomModel.roomStatus;                               // 课堂结束状态 0 未结束 1正常结束 2异常结束
        record.hi = mRoomModel.hi;                                        // 用户是否在讲
        record.kj = mCoursewareModel.kj;                                  // 课件时长
        record.co = mCoursewareModel.co;                                  // 课程id
        record.cd = mRoomModel.cd;                                        // 班级id
        record.uz = mCoursewareModel.uz;                                  // 上传模式
        record.ds = mCoursewareModel.ds;                                  // 摄像头模式
        record.ht = 1;                                                    // 系统信息时间
        record.mlt = 1;                                                    // 卡顿日志返回时间

        record.cr = DataStorage.getUserBoolean("pfCrashInfo") ? 1 : 0;   // Crash上报
        clearCache();
        record.wk = 0;                                                    // APM内部crash
        record.bwt = 0;                                                   // BadCace
        record.cot = 0;
        try {
            if (isHeavyStackOpen) {
                // All three conditions must hold at once; with the defaults, cp 92, memc 520 and
                // thc 160 count, while cp 95 with memc 480 resets the counter.
                if (record.cp >= mCpuThreshold && record.memc >= mMemoryThreshold && record.thc >= mThreadhreshold) {
                    mAccumulateTime++;
                } else {
                    mAccumulateTime = 0;
                }
                // The counter is not reset after a dump, so with a threshold of 10 the tenth
                // consecutive heavy record posts a dump, and each further heavy record posts
                // another until one falls below.
                if (mAccumulateTime >= mCollectCountThreshold) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            outputStackTrace(); }
                    });
                }
            }
        } catch (Exception e) {
            // A failure here is logged, and the record is still returned with the fields already
            // set.
            Arc.writeLogWithType("room", 4, "stacktrace", e.getMessage(), "", "", "");
        }
    }

    /**
     * 输出所有线程的堆栈信息
     */
    private void outputStackTrace() {
        // Takes a snapshot of every live thread's stack at the moment of the call.
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        Set<Thread> keys = map.keySet();
        for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
            StringBuffer crashDetail = new StringBuffer();

            StackTraceElement[] stackTraceElements = entry.getValue();
            for (StackTraceElement temp : stackTraceElements) {
                crashDetail.append(temp).append("\n");
            }
            // One log entry per thread, with its frames joined by newlines, at level 4 under the
            // heavy_stack type.
            Arc.writeLogWithType("heavy_stack", 4, "stacktrace", "threadName = " + entry.getKey().getName() + ", StackTraceDetail = " + crashDetail, "", "", "");
        }
    }

    /**
     * 清除课件数据
     */
    private void clearCoursewareData() {
        // Resets fields in place on the current courseware model instead of replacing it.
        if (null != mCoursewareModel) {
            mCoursewareModel.kj = 0L;
            mCoursewareModel.co = "";
            mCoursewareModel.cd = "";
            mCoursewareModel.uz = 0;
            mCoursewareModel.ds = 0;
        }
    }

    /**
     * lid生产规则
     */
    public static String generateLid(int size) {
        // Each digit is nextInt(9)+1, so it ranges from 1 to 9 and is never 0; a size of 13 gives
        // a 13-character string, and a size of 0 or less gives an empty string.
        StringBuilder lid = new StringBuilder();
        for (int i = 0; i < size; i++) {
            lid.append(new Random().nextInt(9) + 1);
        }
        return lid.toString();
    }

    /**
     * [子线程] 用于log的生成
     */
    public static class PerformanceProducerRunnable implements Runnable {

        private final String TAG = "ZYBLiveAPMPerformanceRunnable";
        /**
         * Weak reference to the manager; if it has been cleared, the pass skips record building
         * but still reschedules.
         */
        private WeakReference<ZYBLiveAPMLogManager> mZYBLiveAPMLogManager;
        private volatile boolean isRunning = true;

        PerformanceProducerRunnable(ZYBLiveAPMLogManager zybliveapmLogManager) {
            mZYBLiveAPMLogManager = new WeakReference<ZYBLiveAPMLogManager>(zybliveapmLogManager);
        }

        @Override
        public void run() {
            try {
                ZYBLiveAPMLogManager manager = mZYBLiveAPMLogManager.get();
                if (null != manager) {
                    // A status other than 1 skips building on this pass but keeps the loop alive,
                    // so sampling resumes when dispatch returns to status 1.
                    if (1 == ZYBLiveAPMDispatchManager.getInstance().getStatus()) {
                        ZYBLiveAPMPerformanceModel record = manager.generatePerformanceWithEvent(0, null);
                        manager.mIncreCount++;
                        // With the 1000 ms fallback interval, this logs about once a minute.
                        if (manager.mIncreCount % 60 == 0) {
                            Arc.writeLogWithType("room", 2, "ZYBLiveAPMPerformanceRunnable", "APM性能采集中", "", "", "");
                        }
                        // Records whose uid is "-1" are not queued.
                        if (null != mAPMCachedPerformanceQueue && null != record) { // 过滤自音视频
                            if(!"-1".equals(record.uid)) {
                                mAPMCachedPerformanceQueue.offer(record);
                            }
                        }
                    }
                }

                int defaultTime;
                try {
                    // A missing config or pf item throws inside this inner try and gives the 1000
                    // ms fallback; the value is passed to postDelayed, so it is in milliseconds.
                    defaultTime = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().pf.time;
                } catch (Exception e) {
                    defaultTime = 1000;
                    e.printStackTrace();
                }
                // Reads the static handler at this moment, so the pass reschedules on whichever
                // handler is current.
                mLogHandler.postDelayed(this, defaultTime);
            } catch (Exception e) {

            }
        }

        public void stop() {
            isRunning = false;
        }
    }

    /**
     * Source-only retention: the constants group related int values, and the annotation itself is
     * not kept in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZYBLiveAPMToDBTimerSpeed {
        int FULLSPEED = 0;
        int HALFSPEED = 1;
        int LOWSPEED = 2;
    }

    /**
     * Result codes: 0 for normal, 1 for error.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZYBLiveAPMLogResultCode {
        int NORMAL = 0;
        int ERROR = 1;
    }
}
