/*
 * Static front end over the native log core. register builds eight log-channel configurations, and
 * registerWithConfig converts them, registers them in one core call, sets the device header and
 * starts upload listening. Only after that succeeds do the write, update and cloud methods act,
 * because each one returns early while isInit is false. Writes go to the core with the process id
 * captured at registration. A separate path, prepareScanByConfig, walks per-user log folders,
 * bundles small .arc.zip fragments into timestamped zips inside a special folder, and hands every
 * zip there to the upload helper.
 */
package com.syronix.arc.gate;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.arc.broadcast.SystemTimeChangeBroadcast;
import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.config.ArcZipMercuryConfig;
import com.syronix.arc.event.ArcNLogEvent;
import com.syronix.arc.slaver.ArcSlaverOfUpload;
import com.syronix.arc.utils.DeviceUtil;
import com.syronix.arccore.arc_log.ArcCoreGate;
import com.syronix.arccore.arc_log.ArcLogConfig;
import com.syronix.arccore.arc_log.ArcLogHeaderInfo;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.connect.listener.ServerConnectObserver;
import com.dradenor.nlog.statistics.Statistics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Arc {
    private static final String TAG = "Arc";
    /**
     * 日志单条信息的大小阈值，单位为byte。若超过这个阈值，日志会被截断
     */
    private static final int MAX_INFO_THRESHOLD = 105 * 1024;
    /**
     * 错误信息内容记录的大小阈值
     */
    private static final int ERR_MSG_THRESHOLD = 100;
    /**
     * Set true only after registerWithConfig finishes without throwing. Every write or update
     * method checks it first, and once it is true later registerWithConfig calls return at once.
     */
    private static volatile boolean isInit = false;
    /**
     * Process id captured at registration and passed with each write_log call; it stays 0 until
     * registration succeeds.
     */
    private static long mPid;
    // 分片合并开关配置
    private static ArcZipMercuryConfig mArcZipSwitchConfig = null;
    // 特殊目录名
    private static String mSpecialRoomID = "100";
    /**
     * Starts as "233" and is replaced by the first config's user id at registration.
     * realScanFolder builds its data path from it, and logUpdateUserID does not change it.
     */
    private static String mCurUserID = "233";
    // 上一次上报的classID
    private static long mLastLessonID = 0;

    /**
     * Only stored by setBackgroudUpload and read by isBackgroudUpload; nothing else in this class
     * consults it.
     */
    private static boolean canBackgroudUpload = false;

    /**
     * 日志类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
        /**
         * String constants held in a source-retention annotation. writeLogWithType rewrites SELL
         * to HALL before writing, and realScanFolder uses the literal "live" plus SELL, HALL, ROOM
         * and RTC as folder names under log/.
         */
        String DEFAULT = "live";
        String ROOM = "room";
        String HALL = "hall";
        String SELL = "sell";
        String MVP = "mvp";
        /**
         * 混合环境
         */
        String HYBRID = "hybrid";

        String PRECLASS = "preClass";

        String PRECLASS_UPGRADE = "preClass_upgrade";

        String SCREEN = "screen";

        String SCREEN_PLAYBACK = "screen_playback";

        String MVP_PLAYBACK = "mvpPlayback";

        String PRE_PLAYBACK = "prePlayback";

        String PRE_DOWNLOAD = "pre_Download";

        /**
         * 实时通信
         */
        String RTC = "rtc";

        /**
         * 行为埋点-进入直播间
         */
        String ARC_ACTION_INROOM = "live_fe_in";

        /**
         * 行为埋点-退出直播间
         */
        String ARC_ACTION_OUTROOM = "live_fe_out";

        String LCS_RECORD = "lcs_record";

        /**
         * 阻塞类型：heavy_stack
         */
        String HEAVY_STACK = "heavy_stack";

        /**
         * 打点类型：deer_room
         */
        String DEER_ROOM = "deer_room";
    }

    /**
     * 日志归档类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArcType {
        /**
         * registerWithConfig maps LOG to core arcType 0 and any other value to 1.
         */
        String ARROW = "arrow";
        String LOG = "log";
    }

    /**
     * 日志级别
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        /**
         * Passed unchanged to the core as the write level; the register failure path passes the
         * literal 4, which equals ERROR.
         */
        int NONE = -1;
        int VERBOSE = 0;
        int DEBUG = 1;
        int INFO = 2;
        int WARNING = 3;
        int ERROR = 4;
        int FATAL = 5;
    }

    /**
     * 注册日志初始化服务
     */
    public static void register(Long roomId) {

        // The room id becomes the user id for every channel. -1 and 0 are replaced by the fallback
        // "233", the same literal used as the lesson id.
        String userId = String.valueOf(roomId);
        if ("-1".equals(userId) || "0".equals(userId)) {
            userId = "233";
        }

        // All eight configs share app id, context, the LOG archive type, source and lesson id, and
        // differ in log type. Any exception while building them is printed and nothing is
        // registered.
        try {
            ArcConfigLiveLog liveConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.ROOM)
                    .setSource("android")
                    .setUserID(userId)
                    .setLessonID("233")
                    .setType(LogType.ROOM)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            ArcConfigLiveLog hallconfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.HALL)
                    .setSource("android")
                    .setUserID(userId)
                    .setLessonID("233")
                    .setType(LogType.HALL)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            ArcConfigLiveLog rtcConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.RTC)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.RTC)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            ArcConfigLiveLog liveFeInConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.ARC_ACTION_INROOM)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.ARC_ACTION_INROOM)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            ArcConfigLiveLog liveFeOutConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.ARC_ACTION_OUTROOM)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.ARC_ACTION_OUTROOM)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            // This channel alone turns off the in-memory format switch and the separate header
            // switch.
            ArcConfigLiveLog lcsRecordConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.LCS_RECORD)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.LCS_RECORD)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .setFormatSwitch(false)
                    .setHeaderSwitch(false)
                    .build();

            ArcConfigLiveLog heavyStackConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.HEAVY_STACK)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.HEAVY_STACK)
                    .setConsoleLogOpen(LiveCommonManager.isDebuggable())
                    .build();

            // Console printing is off for this channel regardless of isDebuggable, unlike the
            // other seven.
            ArcConfigLiveLog deerRoomConfig = new ArcConfigLiveLog.Builder()
                    .setAppID(AppContext.getAppId())
                    .setContext(AppContext.getApplication())
                    .setArcType(ArcType.LOG)
                    .setLogType(LogType.DEER_ROOM)
                    .setSource("android")
                    .setLessonID("233")
                    .setUserID(userId)
                    .setType(LogType.DEER_ROOM)
                    .setConsoleLogOpen(false) // 无需在控制台打印
                    .build();

            // Order matters only for which config supplies the user id after registration, and all
            // eight carry the same one.
            registerWithConfig(liveConfig, hallconfig, rtcConfig, liveFeInConfig, liveFeOutConfig, lcsRecordConfig, heavyStackConfig, deerRoomConfig);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Converts each config to a core ArcLogConfig, registers all of them in one call, reports the
     * return code, then sets the header, upload listener, user id and pid. Keep-alive and
     * time-change listeners are registered only after isInit becomes true. Every element must be
     * an ArcConfigLiveLog; any other type makes the cast throw, and the failure path runs.
     */
    private static void registerWithConfig(ArcConfig... configs) {
        if (configs == null || configs.length == 0) {
            return;
        }
        if (isInit) {
            return;
        }
        int regReturn;

        try {
            ArcLogConfig[] logConfigs = new ArcLogConfig[configs.length];
            for (int i = 0; i < configs.length; i++) {
                ArcConfigLiveLog mLogConfig = (ArcConfigLiveLog) configs[i];
                ArcLogConfig config = new ArcLogConfig();
                config.bundleID = AppContext.getContext().getPackageName();
                config.logType = mLogConfig.getLogType();
                // LOG maps to 0; ARROW or any other value maps to 1.
                config.arcType = mLogConfig.getArcType().equals(ArcType.LOG) ? 0 : 1;

                config.cacheDir = mLogConfig.getCachePath();
                config.dataDir = mLogConfig.getArcPath();
                config.appVersion = AppContext.getAppVersion();
                config.cuid = AppContext.getCuid();
                config.appID = mLogConfig.getAppID();
                config.source = mLogConfig.getSource();
                config.userID = mLogConfig.getUserID();
                config.roomID = mLogConfig.getLessonID();
                config.fileSize = mLogConfig.getFileMaxSize();
                config.bufferSize = mLogConfig.getBufSize();
                config.printLogSwitch = mLogConfig.getConsoleLogOpen();

                config.expiredTime = mLogConfig.getExpiredTime();
                config.toDiskPeriod = mLogConfig.getWriteDiskPeriod();

                config.formatSwitch = mLogConfig.getFormatSwitch(); // 内存日志格式化开关
                config.headerSwitch = mLogConfig.getHeaderSwitch(); // 内存日志单独头部开关
                logConfigs[i] = config;
            }
            long regStart = System.currentTimeMillis();
            // The return code is reported but not checked: isInit is still set on a nonzero code,
            // as long as nothing throws.
            regReturn = ArcCoreGate.register_with_configs(logConfigs);

            // 上报注册返回码与渠道
            Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_REGISTER,
                    ArcNLogEvent.ARC_REGISTER_STATUS, regReturn + "", ArcNLogEvent.ARC_REGISTER_CHANNEL, AppInfoUtils.getChannel(AppContext.getContext()));

            // These steps run only after register_with_configs, and an exception in any of them
            // still leaves isInit false.
            ArcCoreGate.log_set_header(createDeviceInfo());
            ArcSlaverOfUpload.getInstance().setUploadListener();
            // All configs built by register share one user id, so the first entry stands for all;
            // the same value becomes mCurUserID for the folder scan.
            ArcCoreGate.log_update_user_id(logConfigs[0].userID);
            mCurUserID = String.valueOf(logConfigs[0].userID);

            mPid = android.os.Process.myPid();
        } catch (Throwable e) {
            // The failure is logged to ROOM in the live process and to HALL otherwise, reported
            // with status -100, and leaves isInit false so a later call can try again. If this
            // handling itself throws, that throwable propagates to the caller.
            try {
                if (YKPocess.isLiveProcess()) {
                    writeLogWithType(LogType.ROOM, 4, TAG, "register exception " + e.getMessage(), "", "", "");
                } else {
                    writeLogWithType(LogType.HALL, 4, TAG, "register exception " + e.getMessage(), "", "", "");
                }
                //(捕获crash情况-100)
                Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_REGISTER, ArcNLogEvent.ARC_REGISTER_STATUS, -100 + "", ArcNLogEvent.ARC_REGISTER_CHANNEL, AppInfoUtils.getChannel(AppContext.getContext()));
                e.printStackTrace();
                isInit = false;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        // Reached only when conversion, registration and setup all returned normally.
        isInit = true;
        // 注册进程保活
        ServerConnectObserver.getInstance().register(LiveProcessActiveTask.getInstance());
        // 注册系统时间监听
        new SystemTimeChangeBroadcast().register(AppContext.getApplication());
    }

    /**
     * 设置日志写入
     */
    public static void writeLogWithType(String type, int level,
                                        String tag, String message, String paramExtra,
                                        String paramExids, String paramExid64) {
        try {
            // Before registration messages are dropped, not queued.
            if (!isInit) {
                return;
            }
            // SELL messages go to the HALL log.
            if (type.equals(LogType.SELL)) {
                type = LogType.HALL;
            }
            // Null or empty messages are skipped without calling the core.
            if (!TextUtils.isEmpty(message)) {
                // Truncation counts characters: a 200000-character message keeps its first 107520
                // (105 * 1024) characters.
                if (message.length() > MAX_INFO_THRESHOLD) {
                    message = message.substring(0, MAX_INFO_THRESHOLD);
                }
                // The pid captured at registration goes with every write.
                int ret = ArcCoreGate.write_log(type, level, tag, message, paramExtra, paramExids, 0, mPid);
                // 上报log写入失败详细信息, 写入错误码
                if (ret != 0) {
                    String errStr = message;
                    if (message.length() > ERR_MSG_THRESHOLD) {
                        errStr = message.substring(0, ERR_MSG_THRESHOLD);
                    }
                    Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_WRITE_LOG,
                            ArcNLogEvent.ARC_WRITE_STATUS, ret + "",
                            ArcNLogEvent.ARC_WRITE_ERROR_TAG, tag,
                            ArcNLogEvent.ARC_WRITE_ERROR_INFO,
                            errStr);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置日志写入
     */
    public static void writeLogWithEvent(String type, int level, String tag,
                                         String message, String paramExtra, String paramExids, String paramExid64) {
        // Unlike writeLogWithType, this variant keeps SELL as its own type, applies no length
        // limit and reports nothing when the core returns an error.
        try {
            if (!isInit) {
                return;
            }
            if (!TextUtils.isEmpty(message)) {
                ArcCoreGate.write_log(type, level, tag, message, paramExtra, paramExids, 0, mPid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 将本地日志上传到云端
     */
    public static void logWannaToCloudWithType(String type) {
        // The request is counted before the init and type checks, so it is reported even when
        // nothing is sent.
        try {
            Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_WANNA_TO_CLOUD);
            if (!isInit) {
                return;
            }

            if (type == null || type.length() <= 0) {
                return;
            }
            // The core moves local logs of this one type to the cloud.
            ArcCoreGate.log_local_to_cloud(type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the event, then forwards the parsed lesson id to the core only when it differs from
     * the last id seen. For example, "42" followed by "42" calls the core once. A non-numeric id
     * throws NumberFormatException, which the catch prints, and mLastLessonID stays unchanged.
     */
    public static void logUpdateLessonID(String lessonID) {
        try {
            //@nlogType event
            //@param:arc_update_room_id
            //@desc:房间号更新信息
            Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_UPDATE_ROOM_ID);
            if (!isInit) {
                return;
            }
            if (lessonID == null || lessonID.length() <= 0) {
                return;
            }
            long curLessonID = Long.parseLong(lessonID);
            if (curLessonID != mLastLessonID) {
                ArcCoreGate.log_update_room_id(curLessonID);
            }
            // Updated after every successful parse, including when the id did not change.
            mLastLessonID = curLessonID;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志更新用户ID
     *
     * @param id 用户ID
     */
    public static void logUpdateUserID(String id) {
        // Counted before the checks. The id must parse as a long, or the catch swallows the
        // NumberFormatException; either way mCurUserID keeps its registration value.
        try {
            //@nlogType event
            //@param:arc_update_user_id
            //@desc:用户id更新信息
            Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_UPDATE_USER_ID);
            if (!isInit) {
                return;
            }

            if (id == null || id.length() <= 0) {
                return;
            }
            ArcCoreGate.log_update_user_id(Long.parseLong(id));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建log需要的设备信息
     *
     * @return 日志头设备等基本信息
     */
    private static ArcLogHeaderInfo createDeviceInfo() {
        // Filled from device queries and sent once as the log header right after registration;
        // appVersion joins app id and version with a space.
        ArcLogHeaderInfo headerInfo = new ArcLogHeaderInfo();
        headerInfo.deviceName = DeviceUtil.getSystemDevice();
        headerInfo.deviceModel = DeviceUtil.getPhoneModel();
        headerInfo.systemVersion = DeviceUtil.getOS();
        headerInfo.deviceBrand = DeviceUtil.getDeviceBrand();
        headerInfo.deviceCPU = DeviceUtil.getCpuArch();
        headerInfo.screenSize = DeviceUtil.getScreenSize(AppContext.getContext());
        headerInfo.deviceDiskTotalSize = DeviceUtil.getStorageInfo(AppContext.getContext());
        headerInfo.deviceMemoryTotalSize = DeviceUtil.getSysMemoryInfo(AppContext.getContext());
        headerInfo.appVersion = AppContext.getAppId() + " " + AppContext.getAppVersion();
        headerInfo.webkitInfo = DeviceUtil.getWebViewInfo(AppContext.getContext());
        return headerInfo;
    }

    /**
     * Only stores the flag that isBackgroudUpload returns.
     */
    public static void setBackgroudUpload(boolean flag) {
        canBackgroudUpload = flag;
    }

    public static boolean isBackgroudUpload() {
        return canBackgroudUpload;
    }

    /**
     * 如果分片合并相关配置开关下发为0，则不进行扫描
     */
    public static void prepareScanByConfig(ArcZipMercuryConfig armConfig) {
        // The config is stored before the check, so a null or disabled config also replaces the
        // previous one. Scanning starts only when both the fragment count and the size threshold
        // are nonzero.
        mArcZipSwitchConfig = armConfig;
        if (mArcZipSwitchConfig == null ||
                mArcZipSwitchConfig.arc_zip_count == 0 || mArcZipSwitchConfig.arc_zip_compress_threshold == 0) {
            return ;
        }
        // An empty name scans the main process folders, and "live_process" scans the child process
        // folders.
        prepareScanProcess("", "live_process");
    }

    /**
     * 扫描前准备，按进程目录逐个扫描各类日志文件夹
     */
    private static void prepareScanProcess(String... processes) {
        for (String subPro : processes) {
            // 子进程的日志目录需要再加一层
            if ("live_process".equals(subPro)) {
                subPro += "/";
            }
            writeLogWithType(LogType.HALL, LogLevel.INFO, "ArcZipCompress", "prepareScanProcess, processPath = " + subPro, "", "", "");
            // Each process folder is scanned for the literal "live", then SELL, HALL, ROOM and
            // RTC, in that order.
            for (String folderPrefix : new String[]{"live", LogType.SELL, LogType.HALL, LogType.ROOM, LogType.RTC}) {
                realScanFolder(subPro, folderPrefix);
            }
        }
    }

    /**
     * For each room folder under the user's data path, batches small .arc.zip fragments into zips
     * in the special folder, then offers every .zip in that folder for upload. Only reached from
     * prepareScanByConfig after its config checks pass, so mArcZipSwitchConfig is set with a
     * nonzero count and threshold.
     */
    private static void realScanFolder(String processPath, String folderPrefix) {
        try {
            // Converts megabytes to bytes: a threshold of 2 gives 2 * 1024 * 1024 = 2097152 bytes.
            // It serves both as the per-file cut-off and as the batch total.
            long COMPRESS_THRESHOLD_SIZE = mArcZipSwitchConfig.arc_zip_compress_threshold * 1024 * 1024; // 单个文件及累计大小的压缩阈值
            // 拼出log真实路径
            String dirPath = AppContext.getContext().getFilesDir() + "/arc/" + processPath + "log/" + folderPrefix + "/data/" + mCurUserID;
            writeLogWithType(LogType.HALL, LogLevel.INFO, "ArcZipCompress", "realScanFolder, logDataPath = " + dirPath, "", "", "");
            File rootDataDirFile = new File(dirPath);
            if (rootDataDirFile.isDirectory()) {
                for (File currentFolder : rootDataDirFile.listFiles()) {
                    // The special folder holds the produced zips, so it is never treated as a room
                    // folder.
                    if (currentFolder == null || !currentFolder.isDirectory() || mSpecialRoomID.equals(currentFolder.getName())) {
                        continue;
                    }

                    File[] files = currentFolder.listFiles();
                    // A folder must hold at least arc_zip_count entries, counted before any size
                    // filtering, to be compressed at all.
                    if (files == null || files.length == 0 ||
                            mArcZipSwitchConfig == null || files.length < mArcZipSwitchConfig.arc_zip_count) { // 首先判断文件数量是否超过配置
                        continue;
                    }

                    List<String> fileList = new ArrayList<>();
                    long tempSumFileSize = 0;
                    for (File currentChildFile : files) {
                        // Files at or above the threshold are left in place, neither zipped nor
                        // counted.
                        if (currentChildFile.length() >= COMPRESS_THRESHOLD_SIZE) { // 超过最大尺寸，跳过
                            continue;
                        }
                        // Only regular .arc.zip files join the batch, yet every file below the
                        // threshold adds its size to the running total.
                        if (currentChildFile.isFile() && currentChildFile.getAbsolutePath().endsWith(".arc.zip")) { // 扫描得到分片文件，加入待压缩列表
                            fileList.add(currentChildFile.getAbsolutePath());
                        }

                        tempSumFileSize += currentChildFile.length();
                        // A batch is zipped as soon as the running total reaches the threshold.
                        // With a 2 MB threshold and 0.8 MB fragments, the third fragment brings
                        // the total to 2.4 MB and all three are zipped together.
                        if (tempSumFileSize < COMPRESS_THRESHOLD_SIZE) { // 临时的总size超过阈值，才允许进行压缩
                            continue;
                        }

                        List<String> compressFileList = new ArrayList<>();
                        compressFileList.addAll(fileList);

                        // zip file
                        String specialTargetDir = dirPath + "/" + mSpecialRoomID;
                        File specialTargetDirFile = new File(specialTargetDir);
                        if (!specialTargetDirFile.exists()) {
                            specialTargetDirFile.mkdirs();
                        }
                        // The zip is named with the current time in milliseconds plus
                        // _compress.zip; realCompressZipAndUpload deletes each source fragment
                        // once it is added.
                        realCompressZipAndUpload(folderPrefix, compressFileList, specialTargetDir, System.currentTimeMillis() + "_compress.zip");
                        // Reset so the next batch counts from zero.
                        fileList.clear();
                        tempSumFileSize = 0;
                    }

                    // zip file
                    String specialTargetDir = dirPath + "/" + mSpecialRoomID;
                    File specialTargetDirFile = new File(specialTargetDir);
                    if (!specialTargetDirFile.exists()) {
                        specialTargetDirFile.mkdirs();
                    }
                    // Fragments left after the loop, whose total is below the threshold, are
                    // zipped here as well.
                    realCompressZipAndUpload(folderPrefix, fileList, specialTargetDir, System.currentTimeMillis() + "_compress.zip");
                }
            }

            // The special folder is created even when no room folder qualified, so this upload
            // pass also picks up zips left from earlier scans.
            String specialTargetDir = dirPath + "/" + mSpecialRoomID;
            File rootDataDirFileRoot = new File(specialTargetDir);
            if (!rootDataDirFileRoot.exists()) {
                rootDataDirFileRoot.mkdirs();
            }
            // 开始扫描special目录下的所有.zip文件，并开始上传
            if (rootDataDirFileRoot.isDirectory()) {
                for (File uploadFile : rootDataDirFileRoot.listFiles()) {
                    // Each zip is reported with status 0 before the network check, so scans made
                    // while offline are still counted.
                    if (uploadFile.isFile() && uploadFile.getAbsolutePath().endsWith(".zip")) { // 发现待上传.zip文件
                        //@nlogType event
                        //@param:arc_upload
                        //@desc:上传事件
                        // 上报上传状态
                        Statistics.INSTANCE.onNlogStatEvent(ArcNLogEvent.ARC_UPLOAD,
                                ArcNLogEvent.ARC_UPLOAD_STATUS, "0",
                                ArcNLogEvent.ARC_UPLOAD_FILENAME, uploadFile.getAbsolutePath());
                        if (NetUtils.isNetworkConnected()) {
                            // With an upload_url configured, the file goes to uploadFile with that
                            // url; otherwise its path goes to localToCloud.
                            if (mArcZipSwitchConfig != null
                                    && !TextUtils.isEmpty(mArcZipSwitchConfig.upload_url)) {
                                ArcSlaverOfUpload.getInstance().uploadFile(folderPrefix, mArcZipSwitchConfig.upload_url, uploadFile);
                            } else {
                                ArcSlaverOfUpload.getInstance().localToCloud(folderPrefix, uploadFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Catches the IOException from createNewFile in realCompressZipAndUpload. It ends the
            // scan of this folder prefix, including its upload pass.
            e.printStackTrace();
        }
    }

    /**
     * Writes every existing path in the list into one zip at targetDir/fileName, last path first,
     * and deletes each source right after its entry is written. Only the IOException from
     * createNewFile reaches the caller; other failures are printed and stop the loop.
     */
    public static void realCompressZipAndUpload(String folderPrefix, List<String> compressFileList, String targetDir, String fileName) throws IOException {
        // 首先将原始文件压缩，并删除原文件
        int BUFFLEN = 1024;
        byte[] buffer = new byte[BUFFLEN];

        File zipFile = new File(targetDir + "/" + fileName);
        if (!zipFile.exists()) {
            zipFile.createNewFile();
        }
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
            int compressCount = 0;
            // 从列表末尾向前依次压缩
            for (int lastIndexOf = compressFileList.size() - 1; lastIndexOf >= 0; lastIndexOf--) {
                String filePath = compressFileList.get(lastIndexOf);
                File file = new File(filePath);
                // Paths that vanished since the scan are skipped and not counted.
                if (!file.exists()) {
                    continue;
                }
                // Entries use bare file names; a duplicate name makes putNextEntry throw a
                // ZipException, which ends the loop.
                ZipEntry ze = new ZipEntry(file.getName());
                zos.putNextEntry(ze);
                FileInputStream fileInputStream = new FileInputStream(file);
                int len;
                writeLogWithType(LogType.HALL, LogLevel.INFO, "ArcZipCompress", "realCompressZipAndUpload, 压缩当前文件 " + file.getName(), "", "", "");
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len = fileInputStream.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
                fileInputStream.close();
                compressCount += 1;
                // The source is deleted only after its entry is closed, so a failure while copying
                // leaves it on disk.
                file.delete();
            }
            // Closing writes the zip's central directory; without it the archive cannot be read.
            zos.close();
            writeLogWithType(LogType.HALL, LogLevel.INFO, "ArcZipCompress",
                    "realCompressZipAndUpload, " + compressCount + " 个文件完成压缩", "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
