/*
 * Builds the configuration for one live log stream from a Builder. It turns the string IDs into
 * numbers, fixes the buffer, file size, expiry, write-period and upload defaults, and creates the
 * data and cache folders on disk. The Builder only collects values; build hands it to the
 * constructor. The constructor copies them into the inherited ArcConfig fields and this class's
 * own fields, then calls createLogPath, so both paths are set once construction returns. The
 * lesson and user IDs stay writable afterwards through their setters.
 */
package com.syronix.arc.config;

import android.app.Application;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.strategy.enumeration.ToCloudActionEnum;
import com.syronix.arccore.arc_log.ArcLogHeaderInfo;

import java.io.File;

public class ArcConfigLiveLog extends com.syronix.arc.config.ArcConfig {
    private static final String DEFALUT_LOG_UPLOAD_URL = "https://smt-upload.example/uploader/v1/upload";
    private static final int DEFAULT_BUFFER_SIZE = 1536000;
    private static final int DEFAULT_EXPIREDTIME = 1728000;
    private static final int DEFAULT_FILE_MAX_SIZE = 3123200;
    private static final int DEFAULT_WRITEDISK_PERIOD = 1200000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mConsoleLogOpen;
    private boolean mFormatSwitch;
    private boolean mHeaderSwitch;
    private long mLessonID;
    private String mLogID;
    private String mLogType;
    private String mSource;
    private String mType;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String appID;
        private String arcType;
        private boolean consoleLogOpen;
        private Application context;
        private ArcLogHeaderInfo deviceInfo;
        private String lessonID;
        private String logID;
        private String logType;
        private String source;
        private ToCloudActionEnum toCloudActionEnum;
        private String type;
        private String userID;
        private String versionName;
        /**
         * The zip, format and header switches default to true, while consoleLogOpen defaults to
         * false unless set.
         */
        private boolean zipSwitch = true;
        private boolean formatSwitch = true;
        private boolean headerSwitch = true;

        /**
         * setContext must have been called first, because the constructor reads the application's
         * files directory.
         */
        public ArcConfigLiveLog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], ArcConfigLiveLog.class);
            if (result.isSupported) {
                return (ArcConfigLiveLog) result.result;
            }
            return new ArcConfigLiveLog(this);
        }

        public Builder setAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder setArcType(String arcType) {
            this.arcType = arcType;
            return this;
        }

        public Builder setConsoleLogOpen(boolean consoleLogOpen) {
            this.consoleLogOpen = consoleLogOpen;
            return this;
        }

        public Builder setContext(Application application) {
            this.context = application;
            return this;
        }

        public Builder setDeviceInfo(ArcLogHeaderInfo arcLogHeaderInfo) {
            this.deviceInfo = arcLogHeaderInfo;
            return this;
        }

        public Builder setFormatSwitch(boolean formatSwitch) {
            this.formatSwitch = formatSwitch;
            return this;
        }

        public Builder setHeaderSwitch(boolean headerSwitch) {
            this.headerSwitch = headerSwitch;
            return this;
        }

        public Builder setLessonID(String lessonID) {
            this.lessonID = lessonID;
            return this;
        }

        public Builder setLogID(String logID) {
            this.logID = logID;
            return this;
        }

        public Builder setLogType(String logType) {
            this.logType = logType;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setToCloudActionEnum(ToCloudActionEnum toCloudActionEnum) {
            this.toCloudActionEnum = toCloudActionEnum;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }

    public String getType() {
        return this.mType;
    }

    public String getSource() {
        return this.mSource;
    }

    public long getLessonID() {
        return this.mLessonID;
    }

    public void setLessonID(long lessonID) {
        this.mLessonID = lessonID;
    }

    @Override
    public long getUserID() {
        return this.mUserID;
    }

    public void setUserID(long userID) {
        this.mUserID = userID;
    }

    public String getLogID() {
        return this.mLogID;
    }

    public String getLogType() {
        return this.mLogType;
    }

    /**
     * Always true in a debug build, whatever the builder set; otherwise the stored flag.
     */
    public boolean getConsoleLogOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9588, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (AppContext.isDebug()) {
            return true;
        } else {
            return this.mConsoleLogOpen;
        }
    }

    public boolean getFormatSwitch() {
        return this.mFormatSwitch;
    }

    public boolean getHeaderSwitch() {
        return this.mHeaderSwitch;
    }

    public ArcConfigLiveLog(Builder builder) {
        // Fallback kept when the lesson ID string is null or not a valid long.
        long lessonID = 233;
        this.mArcType = builder.arcType;
        try {
            // Long.parseLong throws on null or non-numeric text. For example, "12345" gives 12345,
            // while "abc" or null gives 233.
            this.mUserID = Long.parseLong(builder.userID);
        } catch (Exception e) {
            e.printStackTrace();
            this.mUserID = 233;
        }
        this.mAppID = builder.appID;
        this.mVersionName = builder.versionName;
        this.mToCloudActionEnum = builder.toCloudActionEnum;
        this.mType = builder.type;
        this.mSource = builder.source;
        try {
            lessonID = Long.parseLong(builder.lessonID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mLessonID = lessonID;
        this.mLogID = builder.logID;
        this.mDeviceInfo = builder.deviceInfo;
        this.mZipSwitch = builder.zipSwitch;
        // These limits and the upload URL are fixed here and cannot be changed through the
        // Builder.
        this.mBufSize = DEFAULT_BUFFER_SIZE;
        this.mExpiredTime = DEFAULT_EXPIREDTIME;
        this.mFileMaxSize = DEFAULT_FILE_MAX_SIZE;
        this.mWriteDiskPeriod = DEFAULT_WRITEDISK_PERIOD;
        this.mUploadUrl = DEFALUT_LOG_UPLOAD_URL;
        this.mConsoleLogOpen = builder.consoleLogOpen;
        this.mFormatSwitch = builder.formatSwitch;
        this.mHeaderSwitch = builder.headerSwitch;
        // The log type serves as both the file prefix and the folder name, so one value names the
        // files and places them.
        this.mFilePrefix = builder.logType;
        this.mArcType = builder.arcType;
        this.mLogType = builder.logType;
        // Runs last, after every field is set, so mArcPath and mCachePath are filled when the
        // constructor returns.
        createLogPath(builder.context, builder.arcType, builder.logType);
    }

    private void createLogPath(Application application, String arcType, String logType) {
        if (PatchProxy.proxy(new Object[]{application, arcType, logType}, this, changeQuickRedirect, false, 9589, new Class[]{Application.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Logs of the live process and of live-room types go into a separate folder
        String processDir = (AppInfoUtils.getProcessName(AppContext.getApplication()).contains(":live") || "lcs_record".equals(logType) || "room".equals(logType)) ? "live_process/" : "";
        // Example: with files dir /f, arcType a and logType room, the data path is
        // /f/arc/live_process/a/room/data; with another logType outside the live process it is
        // /f/arc/a/<logType>/data.
        String arcPath = application.getFilesDir() + "/arc/" + processDir + arcType + "/" + logType + "/data";
        // mkdirs also creates missing parent folders; if the folder already exists it changes
        // nothing, and its result is not checked.
        new File(arcPath).mkdirs();
        this.mArcPath = arcPath;
        // Same parent as the data path, ending in cache, so both folders stay together for the
        // given arcType and logType.
        String cachePath = application.getFilesDir() + "/arc/" + processDir + arcType + "/" + logType + "/cache";
        new File(cachePath).mkdirs();
        this.mCachePath = cachePath;
    }
}
